// Stand-in for jsc wheel-view (not served): the members this app calls.
package jsc.kit.wheel.base;

/** An item a WheelItemView shows. */
public interface IWheel {
    String showText();
}
