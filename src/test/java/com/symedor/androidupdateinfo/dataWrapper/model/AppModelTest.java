/*
 * Checks that AppModel.sortByAppName ignores case: beta, Gamma and Alpha sort to Alpha, beta,
 * Gamma, where an ordinal order would put both capitalised names before beta.
 */
package com.symedor.androidupdateinfo.dataWrapper.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppModelTest {
    @Test
    public void sortByAppNameIgnoresCase() {
        List<AppModel> apps = new ArrayList<>();
        for (String name : new String[]{"beta", "Gamma", "Alpha"})
            apps.add(new AppModel(name, null, "pkg." + name));
        Collections.sort(apps, AppModel.sortByAppName);
        assertEquals("Alpha", apps.get(0).getAppName());
        assertEquals("beta", apps.get(1).getAppName());
        assertEquals("Gamma", apps.get(2).getAppName());
    }
}
