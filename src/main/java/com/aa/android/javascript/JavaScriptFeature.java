/*
 * Runs a named JavaScript asset in Mozilla Rhino and returns what its relevancyWithContext method
 * yields. The script text joins the init scripts, a line that gives scripts a log function, and
 * the feature's own file. Each part comes from a cache, or else from assets under "shared/" and is
 * then cached. execute evaluates that text in fresh standard objects, builds an instance from a
 * global constructor named after the file, and calls the method on its prototype with the stored
 * parameters.
 */
package com.aa.android.javascript;

import android.content.Context;
import android.util.Log;

import com.aa.android.util.RelevancyUtils;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

public class JavaScriptFeature<Result> {

    private static final String TAG = "JavaScriptFeature";

    private static final String SHARED_SCRIPT_DIRECTORY = "shared/";

    /**
     * Script names loaded ahead of the feature file, in this order, so the feature can use what
     * they define.
     */
    private String[] mInitScripts = new String[]{"AARelevancy"};

    private String mFileName;
    private Object[] mParams;
    private Context mContext;


    private static final String FUNCTION_NAME = "relevancyWithContext";

    /**
     * Binds a global log to JavaScriptFeature.log through Rhino's Packages access to Java classes,
     * so scripts write to logcat.
     */
    private static final String RHINO_LOG = "var log = Packages." + JavaScriptFeature.class.getCanonicalName() + ".log;";

    public static void log(Object object) {
        Log.i(TAG, object.toString());
    }


	/**
	 * The single parameter is wrapped in a one-element array, so the JavaScript function receives
	 * it as its only argument.
	 */
	public JavaScriptFeature(final Context context, final String fileName, final Object param) {
		this.mFileName = fileName;
		this.mParams = new Object[] {param};
		this.mContext = context;
	}

	public JavaScriptFeature(final Context context, final String filename, final Object[] params) {
		this.mFileName = filename;
		this.mParams = params;
		this.mContext = context;
	}

    private String getInitScriptContent() {
        StringBuilder buffer = new StringBuilder();
        for (String script : mInitScripts) {
            buffer.append(getScriptContent(script));
        }
        buffer.append(RHINO_LOG);
        return buffer.toString();
    }

    /**
     * A read failure leaves data empty, and that empty string is cached and returned, so later
     * calls get empty text without reading the asset again.
     */
    private String getScriptContent(String script) {
        String scriptData = RelevancyUtils.get().getCacheInterface().getData(String.class, script);
        if (scriptData != null) {
            return scriptData;
        }

        InputStream inputStream = null;

        String data = new String();
        try {
            inputStream = mContext.getAssets().open(SHARED_SCRIPT_DIRECTORY + script + ".js", 3);
            data = IOUtils.toString(inputStream);
        } catch (IOException exception) {
            exception.printStackTrace();
        } finally {
            if (inputStream != null) {
                IOUtils.closeQuietly(inputStream);
            }
        }

        RelevancyUtils.get().getCacheInterface().putData(data, script);
        return data;
    }

    /**
     * The feature file comes last, so its code can use definitions from the init scripts.
     */
    public String getFinalScriptContent() {
        return getInitScriptContent() + getScriptContent(mFileName);
	}

	@SuppressWarnings({ "unchecked" }) public Result execute() {

        final org.mozilla.javascript.Context context = org.mozilla.javascript.Context.enter();
			 // Level -1 makes Rhino interpret scripts instead of generating JVM bytecode.
			 context.setOptimizationLevel( -1 );

        try {

			Scriptable global = context.initStandardObjects();
			   context.evaluateString(global, getFinalScriptContent(), "JavaScriptFeature", 1, null);

            // mFileName must name a global constructor the script defines; if it does not, the
            // cast or construct call throws and execute returns null.
            Function constructor = (Function)global.get(mFileName,global);
            log(mFileName);
            Scriptable template = constructor.construct(context, global, new Object[] {});

            Function function = (Function) template.getPrototype().get(FUNCTION_NAME, global);
            //Evaluate the main function
            Object result = function.call(context, global, global, mParams);

            log(result);

            return (Result) result;

		} catch (Exception e) {
            log(e.getMessage());
            return null;
        } finally {

            // Runs on every path, pairing the enter above so this thread's Rhino context is
            // released.
            org.mozilla.javascript.Context.exit();
        }

    }


}
