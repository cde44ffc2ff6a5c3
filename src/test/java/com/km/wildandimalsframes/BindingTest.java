/*
 * Inflates each generated view-binding class through a LayoutInflater that carries the app theme,
 * so a layout whose binding cannot find one of its views fails inside inflate before any assertion
 * runs. The roots array collects each binding's root view, and the loop checks that none is null.
 */
package com.km.wildandimalsframes;

import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.km.wildandimalsframes.databinding.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Every view-binding class inflates its layout and finds the views it binds. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // same sandbox as the other test classes
public class BindingTest {

    @Test
    public void everyBindingInflates() {
        // The ContextThemeWrapper supplies R.style.Theme_ProfilePhotos, so theme attributes used
        // by the layouts resolve during inflation.
        LayoutInflater in = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_ProfilePhotos));
        View[] roots = {
                ActivityAicutBinding.inflate(in).getRoot(), ActivityIap1Binding.inflate(in).getRoot(),
                ActivityIap2Binding.inflate(in).getRoot(), ActivityMainBinding.inflate(in).getRoot(),
                ActivityOptionBinding.inflate(in).getRoot(), ActivityProfileBinding.inflate(in).getRoot(),
                ActivityShareBinding.inflate(in).getRoot(), ActivitySplashScreenBinding.inflate(in).getRoot(),
                CustomToastBinding.inflate(in).getRoot(), ItemAvatarBinding.inflate(in).getRoot(),
                ItemEffectCategoryBinding.inflate(in).getRoot(), ProcessDialogBinding.inflate(in).getRoot(),
                ProgressDialogBinding.inflate(in).getRoot()};
        // Every inflate call has already run while the array was built; this loop only adds a null
        // check for each root.
        for (View root : roots) {
            assertNotNull(root);
        }
    }
}
