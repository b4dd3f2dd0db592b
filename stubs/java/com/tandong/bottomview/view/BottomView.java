// Stand-in for tandong BottomView (not served): the app names this class as a field type only and calls none of its members.
package com.tandong.bottomview.view;

public class BottomView {
}
