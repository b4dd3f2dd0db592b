// Stand-in for the TiSDK beauty engine's TiRotation: the rotation of a frame handed to it.
package cn.tillusory.sdk.bean;

public enum TiRotation {
    CLOCKWISE_ROTATION_0
}
