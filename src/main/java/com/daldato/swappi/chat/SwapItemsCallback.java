/*
 * Passes the getSwapItemsVer2 reply to showItems, then clears skipItems and the searching flag
 * whether or not the call failed.
 */
package com.daldato.swappi.chat;

import com.parse.FunctionCallback;
import com.parse.ParseException;

import java.util.ArrayList;

class SwapItemsCallback extends FunctionCallback
{
 final HomeFragment home;

 SwapItemsCallback(HomeFragment homefragment)
 {
  this.home = homefragment;
 }

 public void done(Object obj, ParseException e) {
  ArrayList results = (ArrayList)obj;
  home.showItems(results);
  home.skipItems.clear();
  home.searching = false;
 }
}
