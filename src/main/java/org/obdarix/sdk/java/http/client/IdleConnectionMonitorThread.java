/*
 * Keeps a static registry of HTTP connection managers and cleans their connection pools each time
 * run() executes. Managers are added and removed through synchronized static methods that share
 * the class lock. run() copies the registry under that lock, so changes made during a pass do not
 * disturb the loop. For each manager it logs pool statistics, closes expired connections and
 * connections idle for 60 seconds or more, then logs the statistics again.
 */
package org.obdarix.sdk.java.http.client;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.http.conn.HttpClientConnectionManager;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.pool.PoolStats;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IdleConnectionMonitorThread implements Runnable{
	private static Logger logger = LoggerFactory.getLogger(IdleConnectionMonitorThread.class);
	
	public static final String THREAD_NAME = "IdleConnectionReaper";
    /**
     * Guarded by the class lock. Adding the same manager twice stores it twice, and it is then
     * cleaned twice per pass.
     */
    private static ArrayList<HttpClientConnectionManager> connectionManagers = new ArrayList<HttpClientConnectionManager>();
    private static IdleConnectionMonitorThread instance = new IdleConnectionMonitorThread(THREAD_NAME);
    private IdleConnectionMonitorThread(String threadName) {
    }

    /**
     * Returns the single shared instance and recreates it if it is null. A null manager is not
     * added.
     */
    public synchronized static IdleConnectionMonitorThread registerConnectionManager(HttpClientConnectionManager connectionManager) {
        if (null == instance) {
            instance = new IdleConnectionMonitorThread(THREAD_NAME);
        }
        if (null != connectionManager) {
            connectionManagers.add(connectionManager);
        }
        return instance;
    }

    /**
     * ArrayList.remove drops only the first matching entry, so a manager registered twice needs
     * two calls.
     */
    public synchronized static void removeConnectionManager(HttpClientConnectionManager connectionManager) {
        connectionManagers.remove(connectionManager);
    }

    private void logBeforeClean(HttpClientConnectionManager connectionManager) {
    	// This cast works only for a pooling manager. Any other type throws ClassCastException,
    	// which the catch in run() wraps.
    	PoolingHttpClientConnectionManager connecManager = (PoolingHttpClientConnectionManager)connectionManager;
        PoolStats ps = connecManager.getTotalStats();
        logger.info("logBeforeClean:" + ps);
    }

    private void logAfterClean(HttpClientConnectionManager connectionManager) {
    	PoolingHttpClientConnectionManager connecManager = (PoolingHttpClientConnectionManager)connectionManager;
    	PoolStats ps = connecManager.getTotalStats();
        logger.info("logAfterClean:" + ps);
    }

    @Override
    public void run() {
        List<HttpClientConnectionManager> connectionManagers = null;
        synchronized (IdleConnectionMonitorThread.class) {
            connectionManagers = (List<HttpClientConnectionManager>) IdleConnectionMonitorThread.connectionManagers.clone();
        }
        // An empty registry ends the pass without logging anything.
        if (null == connectionManagers || connectionManagers.size() <= 0) return;
        for (HttpClientConnectionManager connectionManager : connectionManagers) {
            try {
            	this.logBeforeClean(connectionManager);
            	connectionManager.closeExpiredConnections();
            	connectionManager.closeIdleConnections(60, TimeUnit.SECONDS);
            	this.logAfterClean(connectionManager);
            } catch (Throwable t) {
                throw new RuntimeException("Unable to close idle connections", t);
            }
        }
    }

}
