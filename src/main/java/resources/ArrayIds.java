/*
 * Exposes the sdkVersionNames array resource id through a static field outside the R class.
 */
package resources;

import com.symedor.androidupdateinfo.R;

public abstract class ArrayIds {
    public static int sdkVersionNames = R.array.sdkVersionNames;
}
