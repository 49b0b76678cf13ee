package com.brivaza.sellerbuyer.adapter;

import com.brivaza.sellerbuyer.chatmodel.MessageContent;
import com.brivaza.sellerbuyer.common.PlaybackListener;

public interface ChatActionListener {

    /**
     * 播放语音
     * @param callback 播放回调
     */
    public void playVoice(MessageContent message, PlaybackListener callback);

    /**
     * 打开商品详情
     * @param goodsId 商品id
     */
    public void openGoods(String goodsId);

    /**
     * 预览图片
     * @param imageUrl 图片地址
     */
    public void previewImage(String imageUrl);

    /**
     * 消息长按事件
     * @param message 消息视图的数据源
     */
    public boolean onMessageLongClick(MessageContent message);
}
