package com.brivaza.buyer.model.myinfo;

/**
 * Adds nothing to Region$BaseLocation; the type only keeps county lists distinct.
 */
public class Region$County extends Region$BaseLocation {
	
}
