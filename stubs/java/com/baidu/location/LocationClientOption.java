// Stand-in for the Baidu Location SDK's LocationClientOption: how a LocationClient asks for fixes.
package com.baidu.location;

public class LocationClientOption {
	boolean openGps;
	int timeOut;
	String addrType;
	String coorType;
	int scanSpan;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setTimeOut(int timeOut) {
		this.timeOut = timeOut;
	}

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
