package me.jessyan.autosize.internal;

/**
 * Stand-in for AndroidAutoSize's CancelAdapt (me.jessyan:autosize, not served by any registry):
 * marks an activity whose layout is not scaled. Nothing scales layouts here, so it only marks.
 */
public interface CancelAdapt {
}
