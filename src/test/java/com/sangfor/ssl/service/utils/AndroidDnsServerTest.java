/*
 * Checks that AndroidDnsServer.getDnsServer reads the DNS list from the link properties of the
 * active network. The shadowed ConnectivityManager is given two servers, and the same list is
 * expected back.
 */
package com.sangfor.ssl.service.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AndroidDnsServerTest {

    @Test
    public void returnsTheDnsServersOfTheActiveNetwork() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        List<InetAddress> dns = Arrays.asList(InetAddress.getByName("192.0.2.53"), InetAddress.getByName("198.51.100.53"));
        LinkProperties linkProperties = new LinkProperties();
        linkProperties.setDnsServers(dns);
        // The properties are attached to whatever getActiveNetwork returns, so the shadow must
        // report an active network.
        shadowOf(cm).setLinkProperties(cm.getActiveNetwork(), linkProperties);

        // Equality of lists checks order as well as content, so the servers must come back in the
        // order they were set.
        assertEquals(dns, new AndroidDnsServer().getDnsServer(context));
    }
}
