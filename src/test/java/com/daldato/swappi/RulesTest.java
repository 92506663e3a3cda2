/*
 * Checks the rules the screens rest on, mostly by calling helpers directly. These are Version
 * ordering and equality, the locale-to-Region mapping, the default and saved categories in
 * AppUtils, price formatting, Item's photo slots and SquareLayout's measuring. The settings and
 * price tests sign a user up first, because those helpers read the current user's saved settings
 * or country. The price test clears AppUtils' cached currencyFormat through reflection both before
 * and after. Otherwise a format cached for one country would hide the change and carry into other
 * tests.
 */
package com.daldato.swappi;

import android.view.View.MeasureSpec;

import com.daldato.swappi.camera.SquareLayout;
import com.daldato.swappi.model.FilterState;
import com.daldato.swappi.model.Item;
import com.daldato.swappi.model.User;
import com.daldato.swappi.utility.AppUtils;
import com.daldato.swappi.utility.ProfilePhotoUrls;
import com.daldato.swappi.utility.Region;
import com.daldato.swappi.utility.Version;
import com.parse.ParseFile;
import com.parse.ParseUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The rules the screens rest on: versions, regions, categories, settings, prices and photo slots. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    public void versionsCompareByNumberPartsWithMissingPartsAsZero() {
        // Parts compare as numbers, one by one: 1 = 1, then 2 < 12, giving -1. A plain string
        // comparison would put "1.2" after "1.12".
        assertEquals(-1, new Version("1.2.3").compareTo(new Version("1.12.0")));
        assertEquals(1, new Version("1.4.5").compareTo(new Version("1.2.12")));
        // A missing part counts as zero, so "1" equals "1.0". hashCode must agree with equals, or
        // the two would fall into different hash buckets.
        assertEquals(new Version("1.0"), new Version("1"));
        assertEquals(new Version("1.0").hashCode(), new Version("1").hashCode());
        // The padding makes "1.0" act as 1.0.0, which is below 1.0.1 at the third part.
        assertEquals(-1, new Version("1.0").compareTo(new Version("1.0.1")));
        try {
            // A part that is not a number is refused at construction with
            // IllegalArgumentException.
            new Version("1.a");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void noPhotoUrlWithoutASignedInUser() {
        // With no current user after logOut, the URL helper returns null instead of failing.
        ParseUser.logOut();
        assertNull(ProfilePhotoUrls.getCurrentUserPhotoUrl());
    }

    @Test
    public void milesAreForTheUsLiberiaAndMyanmar() {
        // The US, Liberia (LR) and Myanmar (MM) map to the same usRegion instance, which
        // assertSame checks by identity.
        assertSame(Region.usRegion, Region.forLocale(new Locale("en", "US")));
        assertSame(Region.usRegion, Region.forLocale(new Locale("en", "LR")));
        assertSame(Region.usRegion, Region.forLocale(new Locale("my", "MM")));
        assertSame(Region.otherRegion, Region.forLocale(new Locale("en", "GB")));
        // A locale with a language but no country falls to otherRegion.
        assertSame(Region.otherRegion, Region.forLocale(new Locale("en")));
    }

    @Test
    public void defaultSettingsEnableEveryCategoryAndSavedOnesEnableTheirOwn() {
        Map defaults = AppUtils.getDefaultSettings();
        // Defaults are a 200 search distance and all 13 categories enabled.
        assertEquals(200, defaults.get("searchDistance"));
        assertEquals(13, ((List) defaults.get("swapCategories")).size());

        User user = TestSupport.signUp("alice");
        // The saved list names only music and books, so getSwapCategories must mark exactly those
        // two enabled. The category name is used as the assert message, so a failure shows which
        // one was wrong.
        user.getAppSettings().put("swapCategories", new ArrayList(Arrays.asList("music", "books")));
        List<FilterState> categories = AppUtils.getSwapCategories();
        for (FilterState category : categories) {
            assertEquals(category.getName(), category.getName().equals("music") || category.getName().equals("books"), category.isEnabled());
        }
        // findCategory ignores case, so "MUSIC" finds the category shown as "Music". An unknown
        // name gives null.
        assertEquals("Music", AppUtils.findCategory("MUSIC").getCategory());
        assertNull(AppUtils.findCategory("cars"));
    }

    @Test
    public void pricesShowTheCurrencyOfTheUsersCountry() {
        User user = TestSupport.signUp("alice");
        // Drops any cached format so formatPrice builds one for the current user's country.
        ReflectionHelpers.setStaticField(AppUtils.class, "currencyFormat", null);
        // A freshly signed-up user gets the dollar form, with the sign after the number.
        assertEquals("25$", AppUtils.formatPrice(25));
        user.setCurrentCountryCode("DE");
        // After the country becomes DE, only the digits and the euro sign are checked, since the
        // exact spacing comes from locale formatting.
        String price = AppUtils.formatPrice(25);
        assertTrue(price, price.contains("25") && price.contains("€"));
        ReflectionHelpers.setStaticField(AppUtils.class, "currencyFormat", null);
    }

    @Test
    public void photosFillTheFirstEmptySlotsAndGapsClose() {
        Item item = new Item();
        ParseFile a = new ParseFile("a.jpg", new byte[1]), b = new ParseFile("b.jpg", new byte[1]);
        // A non-file entry between the two files is skipped, so b moves up into slot 1 and slot 2
        // stays empty.
        item.setImages(new ArrayList(Arrays.asList(a, new Object(), b)));
        assertSame(a, item.getImage0());
        assertSame(b, item.getImage1());
        assertNull(item.getImage2());

        ArrayList seven = new ArrayList();
        for (int i = 0; i < 7; i++) {
            seven.add(new ParseFile(i + ".jpg", new byte[1]));
        }
        // Seven files fill the six slots 0 to 5 and the seventh is dropped, so collectImages
        // returns 6.
        item.setImages(seven);
        assertSame(seven.get(5), item.getImage5());
        assertEquals(6, item.collectImages().size());

        item.setImages(new ArrayList(Arrays.asList(a)));
        // Setting slot 3 after a one-photo reset leaves slots 1 and 2 empty. collectImages closes
        // that gap, returning [a, b] with no null.
        item.setImage3(b);
        assertEquals(Arrays.asList(a, b), item.collectImages());
        assertFalse(item.collectImages().contains(null));
    }

    @Test
    public void theCameraSquareFitsTheNarrowerSide() {
        SquareLayout square = new SquareLayout(RuntimeEnvironment.getApplication());
        // With at most 720 wide and 1280 high, both sides measure 720: the square takes the
        // narrower side.
        square.measure(MeasureSpec.makeMeasureSpec(720, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(1280, MeasureSpec.AT_MOST));
        assertEquals(720, square.getMeasuredWidth());
        assertEquals(720, square.getMeasuredHeight());
    }
}
