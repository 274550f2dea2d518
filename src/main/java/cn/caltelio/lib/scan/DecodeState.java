/*
 * States of CaptureHandler's decode loop: frame pending, ready for the next frame, stopped.
 */
package cn.caltelio.lib.scan;

enum DecodeState {
    PREVIEW, SUCCESS, DONE
}
