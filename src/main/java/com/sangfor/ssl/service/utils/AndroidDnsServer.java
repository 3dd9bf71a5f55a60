/*
 * Collects the DNS server addresses of the device's active networks for an SSL VPN service.
 * getDnsServer tries three sources in order and stops at the first one that yields any address:
 * the ConnectivityManager link properties on API 21 and later, then the hidden SystemProperties
 * net.dns1 to net.dns4 read by reflection, then the output of the getprop shell command. The two
 * fallbacks are static and return null rather than an empty list when they find nothing. Each
 * source logs its failures and lets the next one run.
 */
package com.sangfor.ssl.service.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.sangfor.bugreport.logger.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public final class AndroidDnsServer
{
    private static final String TAG = "AndroidDnsServer";
    
    public AndroidDnsServer()
    {
        
    }
    
    /**
     * Returns every address found, possibly with duplicates across networks on the API 21 path,
     * and never returns null; the list is empty when all three sources come up with nothing.
     */
    public List<InetAddress> getDnsServer(Context context)
    {
        List<InetAddress> addresses = new ArrayList<InetAddress>();
        
        if(Build.VERSION.SDK_INT >= 21)
        {
            try
            {
                Log.info(TAG, "Build.VERSION.SDK_INT =" + Build.VERSION.SDK_INT);
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                Network [] networks = connectivityManager == null ? null : connectivityManager.getAllNetworks();
                if (networks == null)
                {
                    return addresses;
                }
                // Only connected networks whose type name is not VPN are read, so the tunnel's own
                // resolvers are left out and only those of the underlying physical networks are
                // gathered.
                for (Network network : networks)
                {
                    NetworkInfo networkInfo  = connectivityManager.getNetworkInfo(network);
                    String type = networkInfo.getTypeName();
                    if (networkInfo.getState().equals(NetworkInfo.State.CONNECTED) && !"VPN".equalsIgnoreCase(type))
                    {
                        Log.info(TAG, "networkInfo.getTypeName=" + type);
                        LinkProperties linkProperties = connectivityManager.getLinkProperties(network);
                        if (linkProperties != null) {
                            addresses.addAll(linkProperties.getDnsServers());
                        }
                    }
                }

                // An empty result here, or any exception thrown above, falls through to the
                // reflection and getprop fallbacks instead of returning.
                if(addresses.size() > 0)
                {
                    return addresses;
                }
            }
            catch (Exception e)
            {
                Log.error(TAG, "Exception in getDnsServer", e);
            }
        }
        
        // 反射
        List<InetAddress> getByReflection = getByReflection();
        // The getprop fallback is only reached when reflection returns null, because reflection
        // already returns null for an empty result.
        if(getByReflection != null && getByReflection.size() > 0)
        {
            Log.info(TAG, "getByReflection");
            addresses.addAll(getByReflection);
            return addresses;
        }
        
        // “getprop”命令
        List<InetAddress> getByCommand = getByCommand();
        if(getByCommand != null && getByCommand.size() > 0)
        {
            Log.info(TAG, "getByCommand");
            addresses.addAll(getByCommand);
        }
        
        return addresses;
    }
    
    /**
     * <pre>
     * 利用执行”getprop”命令,这是个大杂烩,能获得大量系统信息,可以从里面找需要的信息(包括ROM版本号, 设备制造商和各种服务配置信息等).
     * 输出如下:
     * 1. [wifi.interface]:[wlan0]
     * 2. [init.svc.dbd]:[stopped]
     * 3. [persist.secure.ims.wfc]:
     * 4. [property_service.version]:[0]
     * 5. [persist.dbm.log.lvl]:[2]
     * 6. [vendor.rild.libpath]:[/vendor/lib/libhuawei-ril.so]
     * 7. [init.svc.bootanim]:[stopped]
     * 8. [ip.sta.dns2]:[xx.xxx.x.xx]
     * 9. [ril.cdma.out_interface_name]:[rmnet0]
     * 10. [init.svc.zygote]:[stopped]
     * </pre>
     */
    public static List<InetAddress> getByCommand()
    {
        try
        {
            Process p = Runtime.getRuntime().exec("getprop");
            InputStream stream = p.getInputStream();
            final LineNumberReader br = new LineNumberReader(new InputStreamReader(stream));
            List<InetAddress> dnses = new ArrayList<InetAddress>(5);
            String line = "";
            while ((line = br.readLine()) != null)
            {
                int split = line.indexOf("]: [");
                if (split == -1)
                {
                    continue;
                }
                String property = line.substring(1, split);
                String dns = line.substring(split + 4, line.length() - 1);
                if (property.endsWith(".dns") || property.endsWith(".dns1") || property.endsWith(".dns2") || property.endsWith(".dns3") || property.endsWith(".dns4"))
                {
                    // getByName accepts a literal address without a lookup; an
                    // UnknownHostException from an unparsable value is an IOException, so it ends
                    // the whole scan and the method returns null.
                    InetAddress inetAddress = InetAddress.getByName(dns);
                    if (inetAddress == null || TextUtils.isEmpty(inetAddress.getHostAddress()))
                    {
                        continue;
                    }
                    // InetAddress equality compares the address bytes, so the same server listed
                    // under several properties is kept once, in the order getprop prints it.
                    if (dnses.contains(inetAddress))
                    {
                        continue;
                    }
                    dnses.add(inetAddress);
                }
            }
            if(dnses.size() > 0)
            {
                return dnses;
            }
        }
        catch (IOException e)
        {
            Log.error(TAG, "Exception in findDNSByExec", e);
        }
        
        return null;
    }
    
    /**
     * 通过反射获取。 利用反射调用system api.
     *      <pre>
     *      核心代码:
     *          1. Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
     *          2.Method method = SystemProperties.getMethod("get", new Class<?>[] { String.class });
     *          3.  [net.dns1]:[xx.xxx.x.xx]
     *      </pre>
     */
    public static List<InetAddress> getByReflection()
    {
        Method mGet = null;
        try {
            Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
            mGet = SystemProperties.getMethod("get", new Class<?>[] { String.class });
            if (mGet == null)
            {
                return null;
            }
            
            List<InetAddress> dnses = new ArrayList<InetAddress>();
            String[] dnsKeys = new String[] { "net.dns1", "net.dns2", "net.dns3", "net.dns4" };
            for (int i = 0, c = dnsKeys.length ; i < c ; i ++)
            {
                // The static SystemProperties.get(String) is invoked with a null receiver; keys
                // that are unset come back empty and are skipped.
                String dns = (String) mGet.invoke(null, dnsKeys[i]);
                if (TextUtils.isEmpty(dns))
                {
                    continue;
                }
                InetAddress inetAddress = InetAddress.getByName(dns);
                if (inetAddress == null || TextUtils.isEmpty(inetAddress.getHostAddress()))
                {
                    continue;
                }
                if (dnses.contains(inetAddress))
                {
                    continue;
                }
                dnses.add(inetAddress);
            }
            if(dnses.size() > 0)
            {
                return dnses;
            }
        }
        catch (Exception e)
        {
            Log.error(TAG, "Exception in findDNSByReflection", e);
        }
        
        return null;
        
    }
    
}
