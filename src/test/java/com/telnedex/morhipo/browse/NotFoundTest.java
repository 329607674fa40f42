package com.telnedex.morhipo.browse;

import static org.junit.Assert.assertTrue;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.product.ProductListFragment;
import com.telnedex.morhipo.fragments.product.SearchSuggestionFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import stubs.start.Host;

/** B2: a term that finds nothing opens the not-found screen with the queries that do find something. */
@RunWith(RobolectricTestRunner.class)
public class NotFoundTest extends BrowseRun {

    /** The config the remote service hands out, with the older category tree (the app searches season, then campaigns). */
    static void olderCategoryTree() throws Exception {
        String init = DefaultsXmlParser.getDefaultsFromXml(RuntimeEnvironment.getApplication(), R.xml.remote_config_defaults).get("init_data_v1");
        Map<String, String> values = new HashMap<>();
        values.put("init_data_v1", init.replace("\"IsNewCategoryTreeEnabled\": true", "\"IsNewCategoryTreeEnabled\": false"));
        Task<ConfigContainer> put = activated().put(ConfigContainer.newBuilder().replaceConfigsWith(values).build());
        assertTrue(Host.idleUntil(put::isComplete, 10_000));
    }

    static ConfigCacheClient activated() throws Exception {
        Field field = FirebaseRemoteConfig.class.getDeclaredField("activatedConfigsCache");
        field.setAccessible(true);
        return (ConfigCacheClient) field.get(FirebaseRemoteConfig.getInstance());
    }

    @After
    public void backToTheDefaults() throws Exception {
        activated().clear();
    }

    @Test
    public void termWithoutResultsOffersQueriesThatFindProducts() throws Exception {
        olderCategoryTree();
        MainActivity activity = start();
        search(activity, "elbise mont");
        assertTrue(until(() -> page(activity) instanceof SearchSuggestionFragment));
        SearchSuggestionFragment suggestions = (SearchSuggestionFragment) page(activity);
        assertTrue(until(() -> texts(suggestions.getView()).contains("elbise") && texts(suggestions.getView()).contains("(2)")));
        assertTrue(texts(suggestions.getView()).contains("mont"));
        click(suggestions.getView(), "elbise");
        assertTrue(until(() -> page(activity) instanceof ProductListFragment));
        assertTrue(until(() -> texts(page(activity).getView()).contains("Kruvaze Yaka Midi Elbise")));
    }
}
