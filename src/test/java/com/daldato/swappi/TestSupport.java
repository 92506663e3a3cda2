package com.daldato.swappi;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldato.swappi.model.Item;
import com.daldato.swappi.model.User;
import com.daldato.swappi.utility.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.parse.FunctionCallback;
import com.parse.LogInCallback;
import com.parse.ParseACL;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseUser;
import com.parse.SaveCallback;
import com.parse.SignUpCallback;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

/** Data set-up through the Parse client, and ways to drive and read the screens. */
public final class TestSupport {
    private TestSupport() {
    }

    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Calls a cloud function as the signed-in user and returns its result. */
    public static Object cloud(String name, Map<String, Object> params) {
        final Object[] result = new Object[2];
        ParseCloud.callFunctionInBackground(name, params, new FunctionCallback<Object>() {
            public void done(Object object, ParseException e) {
                result[0] = object;
                result[1] = e;
            }
        });
        idle();
        if (result[1] != null) {
            throw new AssertionError(result[1]);
        }
        return result[0];
    }

    public static Map<String, Object> params(Object... keysAndValues) {
        Map<String, Object> params = new HashMap<String, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    public static void logIn(String name) {
        ParseUser.logInInBackground(name, "secret1", new LogInCallback() {
            public void done(ParseUser user, ParseException e) {
            }
        });
        idle();
    }

    /** Signs a new user up, as the sign-up form does; the user is then signed in. */
    public static User signUp(String name) {
        User user = new User();
        user.setUsername(name);
        user.setPassword("secret1");
        user.setEmail(name + "@example.com");
        user.setFirstName(name);
        user.setAppSettings(AppUtils.getDefaultSettings());
        final ParseException[] error = new ParseException[1];
        user.signUpInBackground(new SignUpCallback() {
            public void done(ParseException e) {
                error[0] = e;
            }
        });
        idle();
        if (error[0] != null) {
            throw new AssertionError(error[0]);
        }
        return user;
    }

    /** A saved photo file. */
    public static ParseFile photo() {
        ParseFile photo = new ParseFile("image.jpg", new byte[] {1, 2, 3});
        photo.saveInBackground(new SaveCallback() {
            public void done(ParseException e) {
            }
        });
        return photo;
    }

    /** An active item of the signed-in user with one photo, saved as the item form saves it. */
    public static Item addItem(String name, int price, String category) {
        Item item = new Item();
        item.setName(name);
        item.setSwapPrice(price);
        item.setCategory(category);
        item.setState(0);
        item.setSwapinessLevel(1);
        item.setLocationMode(0);
        item.setImages(new ArrayList(Arrays.asList(photo())));
        item.setOwner(ParseUser.getCurrentUser());
        ParseACL acl = new ParseACL();
        acl.setReadAccess(ParseUser.getCurrentUser(), true);
        acl.setWriteAccess(ParseUser.getCurrentUser(), true);
        acl.setPublicReadAccess(true);
        item.setACL(acl);
        item.saveInBackground();
        idle();
        return item;
    }

    private static final List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();

    /** Starts the activity with the intent (or none) and keeps it to be destroyed by closeAll. */
    public static <T extends Activity> ActivityController<T> launch(Class<T> activityClass, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        started.add(controller);
        idle();
        return controller;
    }

    public static <T extends Activity> T start(Class<T> activityClass) {
        return launch(activityClass, null).get();
    }

    /** Destroys the activities started, so that no timer of theirs outlives the test. */
    public static void closeAll() {
        ImageLoader.getInstance().resume();
        List<ActivityController<?>> open = new ArrayList<ActivityController<?>>(started);
        started.clear();
        for (ActivityController<?> controller : open) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    /** Holds the image loader's loads, so that each view keeps the URL it was given until closeAll. */
    public static void holdPictures() {
        ImageLoader.getInstance().pause();
    }

    /** The URL of the picture that the view was given to show, while held; null for the placeholder. */
    public static String picture(View view) {
        String key = ImageLoader.getInstance().getLoadingUriForView((ImageView) view);
        return key == null ? null : key.substring(0, key.lastIndexOf('_'));
    }

    /** The texts of the shown text views under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        collect(view, texts);
        return texts;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
