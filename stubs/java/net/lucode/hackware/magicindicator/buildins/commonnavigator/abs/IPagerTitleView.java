// Stand-in for MagicIndicator (not served): the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** One tab title; a View. */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** The page at index is being scrolled away from (leavePercent 0 to 1). */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** The page at index is being scrolled to (enterPercent 0 to 1). */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
