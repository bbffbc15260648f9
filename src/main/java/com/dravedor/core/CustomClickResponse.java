package com.dravedor.core;

public interface CustomClickResponse {
	public void clickResponse(DiyAdInfo diyAdInfo, CustomRelativelayout.Holder holder);
}
