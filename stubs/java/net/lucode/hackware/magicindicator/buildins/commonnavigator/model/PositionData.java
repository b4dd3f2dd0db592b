// Stand-in for MagicIndicator (not served): the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/** Where one tab title sits in the navigator: its bounds and the bounds of its text. */
public class PositionData {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int contentLeft;
    public int contentRight;

    public int width() {
        return right - left;
    }

    public int horizontalCenter() {
        return left + width() / 2;
    }
}
