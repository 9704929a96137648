/*
 * Shared appId checks that throw a PARAMS_IS_NULL error naming appId.
 */
package org.obdarix.sdk.java.tools;

import java.util.Map;

import org.obdarix.sdk.java.common.enums.OpenSdkErrorCodes;

public class CommonUtils {

    public static void validateCommonParams(String appId){
        if(!MyStringUtil.isNotEmpty(appId)){
            throw OpenSdkErrorCodes.PARAMS_IS_NULL.exp("appId");
        }
    }
    
    /**
     * Variant for a parameter map: a missing key and a value that fails isNotEmpty both raise the
     * same error.
     */
    public static void validateApiCommonParams(Map<String,String> params){
    	if(!params.containsKey("appId") || !MyStringUtil.isNotEmpty(params.get("appId"))){
    		throw OpenSdkErrorCodes.PARAMS_IS_NULL.exp("appId");
    	}
    }
}
