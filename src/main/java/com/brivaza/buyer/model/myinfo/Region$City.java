package com.brivaza.buyer.model.myinfo;

/**
 * Adds nothing to Region$BaseLocation; the type only keeps city lists distinct.
 */
public class Region$City extends Region$BaseLocation {
	
}
