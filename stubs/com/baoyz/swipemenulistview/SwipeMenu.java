// Stand-in for the baoyz swipe-menu ListView (not served by any registry): the menu of a row; the app adds no items to it.
package com.baoyz.swipemenulistview;

public class SwipeMenu {
}
