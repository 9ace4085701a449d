// Stand-in for AndroidAutoSize's CustomAdapt: an activity's own design size (no rescaling here).
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
