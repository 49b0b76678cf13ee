package com.brivaza.buyer.model.myinfo;

/**
 * Adds nothing to Region$BaseLocation; the type only marks province entries apart.
 */
public class Region$Province extends Region$BaseLocation {
	
}
