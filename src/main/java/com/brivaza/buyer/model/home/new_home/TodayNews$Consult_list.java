package com.brivaza.buyer.model.home.new_home;

/**
 * Same fields as HotSales$Consult_list and Home_MyAttention_Data$ConsultListEntity but unrelated
 * by type, so converting between them needs a field-by-field copy. All values stay raw strings.
 */
public class TodayNews$Consult_list {
    private String consultor_name;
    private String content;
    private String region_name;
    private String ip;
    private String user_id;

    public String getConsultor_name() {
        return consultor_name;
    }

    public String getContent() {
        return content;
    }

    public String getIp() {
        return ip;
    }

    public String getRegion_name() {
        return region_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setConsultor_name( String consultor_name ) {
        this.consultor_name = consultor_name;
    }

    public void setContent( String content ) {
        this.content = content;
    }

    public void setIp( String ip ) {
        this.ip = ip;
    }

    public void setRegion_name( String region_name ) {
        this.region_name = region_name;
    }

    public void setUser_id( String user_id ) {
        this.user_id = user_id;
    }
}
