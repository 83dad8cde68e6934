package com.sybevio.app.sdk.framework;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * The package's pool settings, read once from poolsdk.properties on the class path.
 */
public class PoolSdkConfig {
    private static final String CONFIG_FILE = "/poolsdk.properties";
    private static Properties config;

    /**
     * @return the value for key, "" when the file does not name it
     */
    public static synchronized String getConfigByKey(String key) {
        if (config == null) {
            Properties properties = new Properties();
            InputStream in = PoolSdkConfig.class.getResourceAsStream(CONFIG_FILE);
            if (in == null) {
                PoolSdkLog.logError("PoolSdkConfig: " + CONFIG_FILE + " not found");
            } else {
                try {
                    properties.load(new InputStreamReader(in, "UTF-8"));
                    in.close();
                } catch (Exception e) {
                    PoolSdkLog.logError("PoolSdkConfig: " + e);
                }
            }
            config = properties;
        }
        return config.getProperty(key, "");
    }
}
