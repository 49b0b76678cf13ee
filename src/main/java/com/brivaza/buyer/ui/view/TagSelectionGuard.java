/*
 * Asked before each tap in MutilTagFlowLayout; returning false ignores the tap.
 */
package com.brivaza.buyer.ui.view;

public interface TagSelectionGuard {
    boolean canSelect();
}
