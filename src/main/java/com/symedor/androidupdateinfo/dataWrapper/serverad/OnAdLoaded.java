/*
 * Callback with one method that receives a boolean outcome once an ad load finishes.
 */
package com.symedor.androidupdateinfo.dataWrapper.serverad;

public interface OnAdLoaded {
    void adLoad(boolean status);
}
