// Stand-in for AndroidSwipeLayout's com.daimajia.swipe.util.Attributes: whether one (Single) or many (Multiple) rows may be open at once.
package com.daimajia.swipe.util;

public class Attributes {
    public enum Mode { Single, Multiple }
}
