/*
 * Checks under Robolectric that the generated R classes of this package, its googleplay module and
 * the ads library agree with the resources they name, and that those resources load. The first
 * test walks each R nested class by reflection, the second loads each kind of resource through its
 * id, and the third reads ad attributes from a built AttributeSet.
 */
package com.zenbevio.purchasing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 34)
public class ResourcesTest {
   private final Context context = RuntimeEnvironment.getApplication();
   private final Resources res = context.getResources();

   @Test
   public void everyIdNamesItsResource() throws Exception {
      Class<?>[] rs = {R.class, com.zenbevio.purchasing.googleplay.R.class, com.unity3d.ads.R.class};
      for (Class<?> r : rs) {
         for (Class<?> kind : r.getDeclaredClasses()) {
            for (Field f : kind.getFields()) {
               // Styleable int fields are attribute indexes into arrays rather than resource ids,
               // so they are skipped.
               if (f.getType() == int.class && !kind.getSimpleName().equals("styleable")) {
                  int id = f.getInt(null);
                  assertEquals(kind.getSimpleName(), res.getResourceTypeName(id));
                  // Entry names may contain dots, which R field names carry as underscores, so a
                  // style named Theme.Foo matches field Theme_Foo.
                  assertEquals(f.getName(), res.getResourceEntryName(id).replace('.', '_'));
               }
            }
         }
      }
   }

   @Test
   public void eachKindLoadsThroughItsId() throws Exception {
      for (Field f : R.string.class.getFields()) {
         assertEquals("", context.getString(f.getInt(null)));
      }
      for (Field f : R.drawable.class.getFields()) {
         assertNotNull(context.getDrawable(f.getInt(null)));
      }
      assertEquals(0, res.getInteger(R.integer.google_play_services_version));
      for (Field f : R.style.class.getFields()) {
         Resources.Theme theme = res.newTheme();
         theme.applyStyle(f.getInt(null), true);
         // The assertion depends on Robolectric's Theme toString listing each applied style by its
         // full resource name.
         assertTrue(theme.toString().contains("Themes=[" + res.getResourceName(f.getInt(null))));
      }
   }

   @Test
   public void adsAttrsReadFromAttributeSet() {
      AttributeSet set = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.adUnitId, "unit")
            .addAttribute(R.attr.adSize, "BANNER")
            .build();
      TypedArray a = context.obtainStyledAttributes(set, com.unity3d.ads.R.styleable.AdsAttrs);
      assertEquals("unit", a.getString(com.unity3d.ads.R.styleable.AdsAttrs_adUnitId));
      assertEquals("BANNER", a.getString(com.unity3d.ads.R.styleable.AdsAttrs_adSize));
      // The TypedArray must not be read after it is recycled.
      a.recycle();
   }
}
