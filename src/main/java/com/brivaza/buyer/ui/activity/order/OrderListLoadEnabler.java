/*
 * Runnable that sets the owning listener's activity.hasMoreData back to true when it runs, so
 * scrolling can trigger page loads again.
 */
package com.brivaza.buyer.ui.activity.order;

final class OrderListLoadEnabler implements Runnable
{
  final OrderListResponseListener owner;

  OrderListLoadEnabler(OrderListResponseListener owner)
  {
    this.owner = owner;
  }

  @Override
  public final void run()
  {
    this.owner.activity.hasMoreData = true;
  }
}
