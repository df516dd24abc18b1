package com.tl.uic;

import android.os.Handler;
import android.os.Looper;

import com.ibm.eo.EOCore;
import com.ibm.eo.model.OrientationData;
import com.ibm.eo.model.StorageType;
import com.ibm.eo.util.LogInternal;
import com.tl.uic.model.AndroidState;
import com.tl.uic.model.ClientMessageHeader;
import com.tl.uic.model.ClientState;
import com.tl.uic.model.Control;
import com.tl.uic.model.DCID;
import com.tl.uic.model.Gesture;
import com.tl.uic.model.JSBridgeData;
import com.tl.uic.model.Layout;
import com.tl.uic.model.LayoutPlaceHolder;
import com.tl.uic.model.MessageType;
import com.tl.uic.model.MobileState;
import com.tl.uic.model.OrientationPlaceHolder;
import com.tl.uic.model.PageQueue;
import com.tl.uic.model.Screenview;
import com.tl.uic.model.ScreenviewType;
import com.tl.uic.util.LayoutUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TLFCache
{
    /**
     * The Constant instance.
     */
    private static volatile TLFCache _myInstance = null;
    /**
     * Per screen name, messages wait here in send order until the screen is flushed.
     */
    private static ConcurrentHashMap<String, CopyOnWriteArrayList<ClientMessageHeader>> _tempQueue = new ConcurrentHashMap<String, CopyOnWriteArrayList<ClientMessageHeader>>();
    private static ConcurrentHashMap<String, PageQueue> _pageQueue = new ConcurrentHashMap<String, PageQueue>();

    // JS Lib configuration filters
    private static String _messageTypes;
    private static Hashtable<Integer, Integer> _messageTypesSet = new Hashtable();

    /**
     * Sequence number stamped on each sent message; it advances only on a successful post and is
     * reset to 1 by resetCount.
     */
    private static int count = 1;

    private static Gesture lastGesture = null;

    private static final int PINCH_SWIPE_GAP = 500;

    private static int currentOrientation = -1;
    private static final String ORIENTATION_CHANGE = "orientationChange";
    /**
     * Messages that arrive while recording is disabled; they are sent ahead of the next message
     * once it is enabled.
     */
    private static CopyOnWriteArrayList<ClientMessageHeader> _preQueue = new CopyOnWriteArrayList<ClientMessageHeader>();
    private static final String typeNumber = "type(\"|\'):[\\d]+";
    /**
     * Both maps are keyed by parent layout id and hold layouts and webview DCIDs until they are
     * matched.
     */
    private static ConcurrentHashMap<String, List<DCID>> _dcids = new ConcurrentHashMap<>();
    private static ConcurrentHashMap<String, Layout> _layouts = new ConcurrentHashMap<>();

    private static final Pattern typePattern = Pattern.compile(typeNumber);

    private static final String fromWeb = "fromWeb\":(false|true)";
    private static final Pattern fromWebPattern = Pattern.compile(fromWeb);


    public static synchronized TLFCache getInstance()
    {
        if (_myInstance == null)
        {
            _myInstance = new TLFCache();
        }
        return _myInstance;
    }

    private static ClientState prevClientState = null;


    private TLFCache()
    {

    }


    /**
     * Each call adds one pending no-log task for the screen and queues an orientation placeholder
     * followed by a layout placeholder, in that order; the returned placeholder is what
     * updateMessage later replaces.
     */
    public static LayoutPlaceHolder addNoLogScreenTasks(String sessionId, String screenViewName)
    {
        // A null screen name keys the page queue by the current logical page.
        String screenName = screenViewName == null ? Tealeaf.getCurrentLogicalPage() : screenViewName;
        // if key nologTasks is already there, bump it up. Otherwise make anyway.
        if (screenName != null && _pageQueue.containsKey(screenName))
        {
            _pageQueue.get(screenName).setNoLogScreenTasks(_pageQueue.get(screenName).getNoLogScreenTasks() + 1);
        }
        else
        {
            PageQueue pagequeue = new PageQueue(sessionId);
            _pageQueue.put(screenName, pagequeue);
        }

        // will need to add a clientstate with screen rotation, device rotation. Could have 4 for just this.
        addMessage(new OrientationPlaceHolder(), screenName);

        //I need to add placeholder into queue to be replaced with the layout.
        LayoutPlaceHolder placeholder = new LayoutPlaceHolder();
        addMessage(placeholder, screenName);
        return placeholder;
    }

    /**
     * Decrements the screen's pending no-log tasks; the count is not clamped at zero.
     */
    public static void subNoLogScreenTasks(String screenViewName)
    {
        if (screenViewName == null)
        {
            LogInternal.log("subNoLogScreenTasks - ScreenViewName is null.");
        }
        else if (!_pageQueue.containsKey(screenViewName))
        {
            // No page queue known for this screen yet: create one and mark it as unloaded.
            addNoLogScreenTasks(Tealeaf.getCurrentSessionId(), screenViewName);
            if (_pageQueue.get(screenViewName) != null)
            {
                _pageQueue.get(screenViewName).setHasUnloaded(true);
            }
        }
        else
        {
            int count = _pageQueue.get(screenViewName).getNoLogScreenTasks() - 1;
            _pageQueue.get(screenViewName).setNoLogScreenTasks(count);
        }
    }


    /**
     * The raw JSON is checked against the message-type filter before it is wrapped, so filtered
     * bridge messages are never queued.
     */
    public static Boolean addMessageFromJSBridge(String jsonbridgemessage, String jsbridgeims)
    {
        //This is callback from storing a page.
        if (!testMessageType(jsonbridgemessage, false))
        {
            return false;
        }
        JSBridgeData data = new JSBridgeData(jsonbridgemessage, jsbridgeims);
        // Basically add this data to the currently saved page.

        return addMessage(data, Tealeaf.getCurrentLogicalPage());

    }


    /**
     * Returns true even when the message was only queued; false only for a null message or when an
     * immediate send fails.
     */
    public static Boolean addMessage(ClientMessageHeader message, String screenViewName)
    {
        String sessionid = null;
        sessionid = Tealeaf.getCurrentSessionId();
        if (message == null)
        {
            return false;
        }

        // peel off a gesture and find event and eventinfo to look for previous timestamps and get proper order.
        if (checkType10(sessionid, message, screenViewName))
        {
            return sendMessageToEOCore(sessionid, message, null);
        }

        return true;

    }


    public static Boolean updateMessage(ClientMessageHeader message, String screenViewName, LayoutPlaceHolder holder)
    {

        Boolean success = false;
        // check if null
        if (message == null)
        {
            // TODO: Add if type10 only is log... then handle it
            LogInternal.log("Unable to add type 10 for " + screenViewName + " layout is null, might have been garbage collected.");
        }

        if (message instanceof Layout)
        {
            Layout layout = (Layout) message;
            // A layout that cannot update and still waits on webview DCIDs is not put into the
            // queue; delayLayoutWebviewMatch pushes it once every DCID has been matched.
            if (!layout.getCanUpdate() && layout.getWebViewDCIDs().size() > 0)
            {
                return success;
            }
        }


        if (getTempMessages(screenViewName) != null && getTempMessages(screenViewName).contains(holder))
        {
            int index = getTempMessages(screenViewName).indexOf(holder);

            // if message is null, then it is critical to remove the placeholder.
            if (message == null)
            {
                getTempMessages(screenViewName).remove(index);
            }
            else
            {
                // The layout replaces its placeholder at the same index, so it keeps its position
                // relative to the messages queued around it.
                getTempMessages(screenViewName).set(index, message);
                success = getTempMessages(screenViewName).contains(message);
                // now we have to flush the data up to here.
                if (EOCore.getConfigItemBoolean("SingleScreenHybridApp",TealeafEOLifecycleObject.getInstance()))
                {
                    OrientationData data = _pageQueue.containsKey(screenViewName) ? _pageQueue.get(screenViewName).getInitialOrientationData() : null;
                    if (data == null)
                    {
                        data = EOCore.getEnvironmentalDataService().createOrientationData();
                    }

                    // In a single-screen hybrid app, the queued messages are sent now instead of
                    // waiting for an unload; orientation placeholders become a fresh client state,
                    // and layout placeholders and layouts are not sent from this loop.
                    if (_tempQueue.containsKey(screenViewName))
                    {
                        // Here we are flushing up to the layout for a new page!
                        for (ClientMessageHeader temp : _tempQueue.get(screenViewName))
                        {
                            // setting first orientation and screenview rotation before layout and such.
                            if (isValidMessage(temp) && temp.getMessageType() != MessageType.LAYOUT)
                            {
                                sendMessageToEOCore(Tealeaf.getCurrentSessionId(), temp, _pageQueue.get(screenViewName).getInitialOrientationData());
                            }
                            else
                            {
                                if (temp instanceof OrientationPlaceHolder)
                                {
                                    // will need to send a client state with right orientations
                                    ClientState clientstate = createClientState();

                                    sendMessageToEOCore(Tealeaf.getCurrentSessionId(), clientstate, data);
                                }
                            }


                        }

                        // prepare the oldlayout into this queue and clear garbage out. look for type10s
                        CopyOnWriteArrayList<ClientMessageHeader> tempClient = new CopyOnWriteArrayList<ClientMessageHeader>();

                        tempClient.add(message);


                        // We need the old layout... what if we never get a new layout, then we need to push teh old layout in queue up to new?
                        for (ClientMessageHeader clientMessageHeader : _tempQueue.get(screenViewName))
                        {
                            if (clientMessageHeader instanceof Layout || clientMessageHeader instanceof ClientState)
                            {
                                tempClient.add(clientMessageHeader);
                            }
                        }

                        // Removes the new message and every queued Layout and ClientState, whether
                        // sent or not, from the screen's queue.
                        _tempQueue.get(screenViewName).removeAll(tempClient);


                    }

                    // Insert this message (layout) into current page
                    sendMessageToEOCore(Tealeaf.getCurrentSessionId(), message, _pageQueue.containsKey(screenViewName) ? _pageQueue.get(screenViewName).getInitialOrientationData() : null);

                }

            }
        }

        // When no placeholder was found, or it was found but the message was not stored, the
        // message is appended so it is not lost.
        if (message != null && !success)
        {
            LogInternal.log("Did not find in queue the placeholder for type 10. Will force into queue for " + screenViewName);
            return getTempMessages(screenViewName).add(message);
        }
        return success;
    }


    /**
     * Returns true only when LogViewLayoutOnScreenTransition is off, in which case the caller
     * sends the message at once; otherwise the message is routed or queued here and false is
     * returned.
     */
    private static Boolean checkType10(String sessionid, ClientMessageHeader message, String screenViewName)
    {

        // The idea for this is if we need type 10, then just add everything in a queue until a screenview unload. When we have a screenview
        // unload check for layout and place that spot, then issue the queue. if it is null place into the queue for completeness.
        // for big gap in message, it fits well that we place a clientstate/screenview rotation at the top of the queue.
        boolean logtype10 = EOCore.getConfigItemBoolean("LogViewLayoutOnScreenTransition",TealeafEOLifecycleObject.getInstance());
        if (!logtype10)
        {
            return true;
        }
        // we need LifeCycle data here
        if (message instanceof Gesture)
        {
            // Here is where we need to see the event and eventInfo in order for it to be inserted.
            // Could do an array of gestures, but the event is going to be 1 gesture per.
            // pinch and swipe could happen but that is different than 2 pinches will not.

            // get element into queue. purge from latter list.
            // it could be a layout, etc...
            int size = getTempMessages(screenViewName).size();

            Boolean success = false;
            // hold on, we could have the problem where the model is from an EditText and it might be a control. Basically need to find a control of the same type. Use the xpath.


            for (int i = size - 1; i >= 0; i--)
            {

                if (getTempMessages(screenViewName).get(i) instanceof Control)
                {
                    getTempMessages(screenViewName).add(i + 1, message);
                    success = true;
                    break;
                }
            }
            if (!success)
            {
                getTempMessages(screenViewName).add(message);
            }
        }
        else if (message instanceof ClientState)
        {
            //Find orientation change
            findOrientationChange(((ClientState) message), screenViewName);
        }
        else if (message instanceof JSBridgeData && EOCore.getConfigItemBoolean("SingleScreenHybridApp", TealeafEOLifecycleObject.getInstance()))
        {
            sendMessageToEOCore(sessionid, message, _pageQueue.get(screenViewName) != null ?_pageQueue.get(screenViewName).getInitialOrientationData() : null);
        }
        else
        {
            getTempMessages(screenViewName).add(message);
        }

        // A screen unload marks the page as unloaded and schedules a flush, which proceeds only
        // once every no-log task for that screen has finished.
        if (message instanceof Screenview && ((Screenview) message).getScreenviewType().equals(ScreenviewType.UNLOAD) && _pageQueue.containsKey(screenViewName))
        {
            _pageQueue.get(screenViewName).setHasUnloaded(true);
            delayFlush(sessionid, screenViewName);
        }

        // Queued or routed messages are sent later by a flush or by updateMessage.
        return false;
    }


    private static Boolean findOrientationChange(ClientState clientstate, String screenViewName)
    {
        // find the orientationPlaceHolder if the page is in mid load, find the layout and change the orientation
        Boolean found = false;

        // If this has the message of orientation change, then find the placeholder that is not replaced (cannot by type of object)
        // once that is found, set the index to the placeholder.
        if (clientstate.getEvent() != null && ORIENTATION_CHANGE.equals(clientstate.getEvent()))
        {
            for (int i = 0; i < getTempMessages(screenViewName).size(); i++)
            {
                if (getTempMessages(screenViewName).get(i) instanceof OrientationPlaceHolder)
                {
                    // The first unreplaced OrientationPlaceHolder takes this client state in
                    // place, so the orientation lands where the page began loading, not at the end
                    // of the queue.
                    getTempMessages(screenViewName).set(i, clientstate);

                    // we should also be updating the width and height of the layout if available.
                    if (++i < getTempMessages(screenViewName).size() && getTempMessages(screenViewName).get(i) instanceof Layout)
                    {
                        ((Layout) getTempMessages(screenViewName).get(i)).setDeviceHeight(clientstate.getMobileState().getDeviceHeight());
                        ((Layout) getTempMessages(screenViewName).get(i)).setDeviceWidth(clientstate.getMobileState().getDeviceWidth());
                        ((Layout) getTempMessages(screenViewName).get(i)).setOrientation(clientstate.getMobileState().getPageOrientation());
                    }


                    found = true;
                    break;
                }
            }
        }

        if (!found)
        {
            return getTempMessages(screenViewName).add(clientstate);
        }
        else
        {
            return true;
        }
    }


    public static Boolean delayFlush(final String sessionId, final String screenViewName)
    {


        int delay = EOCore.getConfigItemInt("ScreenViewUnloadDelay",TealeafEOLifecycleObject.getInstance());
        // A delay of zero or less schedules nothing, so the screen is not flushed until a later
        // flush call.
        if (delay > 0)
        {
            // Runs on the main looper after the configured delay, giving pending layouts time to
            // replace their placeholders first.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    flushScreenView(sessionId, screenViewName);
                }
            }, delay);
        }
        else
        {
            LogInternal.log("There was an issue getting value from key ScreenViewUnloadDelay TealeafAdvancedConfig.json which should not be " + delay);
        }

        return true;
    }


    /**
     * Creates an empty queue on first use so callers never get null; putIfAbsent keeps an entry
     * another thread added in between.
     */
    private static CopyOnWriteArrayList<ClientMessageHeader> getTempMessages(String screenViewName)
    {

        if (_tempQueue != null && !_tempQueue.containsKey(screenViewName))
        {
            //Using putIfAbsent works since ConcurrentMap.
            _tempQueue.putIfAbsent(screenViewName, new CopyOnWriteArrayList<ClientMessageHeader>());
        }
        return _tempQueue.get(screenViewName);

    }


    private static Boolean sendMessageToEOCore(String sessionId, ClientMessageHeader imsMessage, OrientationData orientationData)
    {
        Boolean success = false;

        if (imsMessage == null)
        {
            return success;
        }

        if (!testMessageType(imsMessage, false))
        {
            return success;
        }

        // should be able to get rid of duplicate gestures.
        if (imsMessage instanceof Gesture)
        {
            // If consecutive pinch and swipe, within 500ms, it is an off timestamp issue, don't record this gesture then
            Gesture gesture = (Gesture) imsMessage;
            Boolean isSameGesture = false;
            if (gesture.getEventInfo() != null && ("swipe".equals(gesture.getEventInfo().getTlEvent()) ||
                    "pinch".equals(gesture.getEventInfo().getTlEvent())))
            {
                if (lastGesture != null)
                {
                    if ("pinch".equals(gesture.getEventInfo().getTlEvent()))
                    {
                        if ("swipe".equals(lastGesture.getEventInfo().getTlEvent()))
                        {
                            // A pinch and a swipe whose offsets differ by less than
                            // PINCH_SWIPE_GAP count as one gesture; for example, a swipe at 1200
                            // followed by a pinch at 1600 differs by 400, so the pinch is dropped.
                            if (Math.abs(imsMessage.getOffset() - lastGesture.getOffset()) < PINCH_SWIPE_GAP)
                            {
                                //consecutive pinch/swipe gesture detected
                                isSameGesture = true;
                            }
                        }
                    }
                    else if ("swipe".equals(gesture.getEventInfo().getTlEvent()))
                    {
                        if ("pinch".equals(lastGesture.getEventInfo().getTlEvent()))
                        {
                            if (Math.abs(imsMessage.getOffset() - lastGesture.getOffset()) < PINCH_SWIPE_GAP)
                            {
                                //consecutive pinch/swipe gesture detected
                                isSameGesture = true;
                            }
                        }

                    }

                }

                // Only swipe and pinch gestures become lastGesture, and a dropped gesture still
                // becomes lastGesture, so the next comparison is against it.
                lastGesture = gesture;

            }

            if (isSameGesture)
            {
                return success;
            }


        }
        // The sequence number is stamped before sending but only advances after a successful post
        // in sendPostToEOCore.
        imsMessage.setCount(count);


        if (Tealeaf.isEnabled())
        {
            // send up prequeue of messages
            if (_preQueue.size() > 0)
            {
                for (ClientMessageHeader header : _preQueue)
                {
                    sendPostToEOCore(sessionId, header, orientationData);
                }
                _preQueue.clear();
            }
            success = sendPostToEOCore(sessionId, imsMessage, orientationData);
        }
        else
        {
            // if not enabled, then add these into the prequeue.
            success = _preQueue.add(imsMessage);
        }

        return success;
    }


    private static Boolean sendPostToEOCore(String sessionId, ClientMessageHeader imsMessage, OrientationData orientationData)
    {

        Boolean success = EOCore.postMessage(TealeafEOLifecycleObject.getInstance(),imsMessage,sessionId,orientationData);
        if (success)
        {
            LogInternal.log(new StringBuffer("SessionId:").append(sessionId.toString()).append(" Added:").append(imsMessage.getJSON().toString()).toString());
            count++;
        }
        return success;
    }

    /**
     * Resets the local sequence number and forgets the last recorded gesture.
     */
    public static void resetCount()
    {
        count = 1;
        lastGesture = null;
    }


    private static void flushScreenView(String sessionId, String screenViewName)
    {


        // Flushes only when the screen has both queues, no outstanding no-log tasks and has
        // unloaded.
        if (_tempQueue != null && _tempQueue.containsKey(screenViewName) && _pageQueue != null && _pageQueue.containsKey(screenViewName)
                && _pageQueue.get(screenViewName).getNoLogScreenTasks() <= 0 && _pageQueue.get(screenViewName).getHasUnloaded())
        {
            if (!flushTempQueueScreenview(sessionId, screenViewName, false))
            {

            }
        }


    }

    /**
     * Placeholders are markers in the queue and are never sent as messages.
     */
    private static boolean isValidMessage(ClientMessageHeader message)
    {
        return !(message instanceof OrientationPlaceHolder) && !(message instanceof LayoutPlaceHolder);
    }


    public static void setLayout(Layout layout)
    {
        _layouts.put(layout.getId(), layout);
        delayLayoutWebviewMatch(layout.getId());
    }

    public static Boolean delayLayoutWebviewMatch(final String parentLayoutId)
    {


        int delay = EOCore.getConfigItemInt("ScreenViewUnloadDelay",TealeafEOLifecycleObject.getInstance());
        if (delay > 0)
        {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    //instant lookup
                    Layout layoutobj = _layouts.get(parentLayoutId);
                    List<DCID> list = _dcids.get(parentLayoutId);

                    if (layoutobj != null && list != null)
                    {
                        for (DCID dcid : list)
                        {
                            String dcidID = dcid != null && dcid.getDcid() != null ? dcid.getDcid() : "dcid-none";
                            // Writes the DCID, or "dcid-none" when absent, into the webview's
                            // state, then drops that webview from the pending map.
                            layoutobj.getWebViewDCIDs().get(dcid.getWebviewId()).getCurrentState().put("dcid", dcidID);
                            layoutobj.getWebViewDCIDs().remove(dcid.getWebviewId());
                        }
                        // The layout is complete only when no webview is left waiting for a DCID.
                        if (layoutobj.getWebViewDCIDs().size() <= 0)
                        {
                            // Here is where we can link the webview back to the layout.
                            if (layoutobj.getControls().size() == 1 && "alert".equalsIgnoreCase(layoutobj.getControls().get(0).getTlType()))
                            {
                                // For a layout whose only control is an alert, the nested
                                // background and alert layouts are replaced by their controls as
                                // JSON arrays before the layout is sent.
                                layoutobj.getControls().get(0).getCurrentState().put("background", LayoutUtil.getControlsJsonArray((Layout) layoutobj.getControls().get(0).getCurrentState().get("background")));
                                layoutobj.getControls().get(0).getCurrentState().put("alert", LayoutUtil.getControlsJsonArray((Layout) layoutobj.getControls().get(0).getCurrentState().get("alert")));
                            }

                            _dcids.remove(parentLayoutId);
                            //Then push the layoutobj out
                            updateMessage(layoutobj, layoutobj.getName(), layoutobj.getLayoutPlaceHolder());
                            subNoLogScreenTasks(layoutobj.getName());
                            delayFlush(layoutobj.getSessionId(), layoutobj.getName());
                            _layouts.remove(parentLayoutId);
                            _dcids.remove(parentLayoutId);
                        }
                        else
                        {
                            // Matched DCIDs are dropped, so the next attempt only handles later ones.
                            list.clear();
                            delayLayoutWebviewMatch(parentLayoutId);
                        }
                    }
                    else
                    {
                        // run recursive method
                        delayLayoutWebviewMatch(parentLayoutId);
                    }

                }
            }, delay);
        }
        else
        {
            LogInternal.log("There was an issue getting value from key ScreenViewUnloadDelay TealeafAdvancedConfig.json which should not be " + delay);
        }

        return true;
    }

    /**
     * DCIDs gather per parent layout id until delayLayoutWebviewMatch attaches them to that
     * layout.
     */
    public static void setDCID(String dcid, String webviewID, String parentLayoutId)
    {
        if (_dcids.get(parentLayoutId) == null)
        {
            _dcids.put(parentLayoutId, new ArrayList<DCID>());
        }
        _dcids.get(parentLayoutId).add(new DCID(dcid, webviewID, parentLayoutId));
    }

    public static List<DCID> getDCID(String parentLayoutId)
    {
        return _dcids != null ? _dcids.get(parentLayoutId) : null;
    }


    /**
     * Returns null when the state equals the previous one; otherwise the new state, remembered for
     * the next comparison.
     */
    public static synchronized ClientState hasClientStateChanged()
    {
        ClientState clientState = null;

        ClientState currentState = createClientState();
        if (prevClientState == null || !prevClientState.equals(currentState))
        {
            // currentOrientation is -1 until a state is first recorded, so no orientation change
            // is reported before that.
            if (prevClientState != null && currentOrientation != -1 &&
                    currentState.getMobileState().getOrientation() != currentOrientation)
            {
                // something changed
                currentState.setEvent(ORIENTATION_CHANGE);
                LogInternal.log("Orientation changed:" + currentState.getMobileState().getOrientation());
            }
            // The very first state is always tagged as an orientation change so the session starts
            // with an orientation.
            if (prevClientState == null && currentState != null)
            {
                // When starting up app, we do not have a clientstate yet, so do this check
                currentState.setEvent(ORIENTATION_CHANGE);
                LogInternal.log("Orientation changed:" + currentState.getMobileState().getOrientation());
            }
            prevClientState = currentState;
            // update orientation.
            currentOrientation = prevClientState.getMobileState().getOrientation();

            clientState = prevClientState;

        }

        return clientState;
    }


    /**
     * When the environmental data service is missing, the result has empty mobile and Android
     * states.
     */
    public static ClientState createClientState()
    {
        ClientState clientState = new ClientState();
        MobileState mobileState = new MobileState();
        // freemem, freestorage
        AndroidState androidState = new AndroidState();

        if (EOCore.getEnvironmentalDataService() != null)
        {
            mobileState.setFreeStorage(EOCore.getEnvironmentalDataService().getStorage(StorageType.PHONE_FREE));
            mobileState.setFreeMemory(EOCore.getEnvironmentalDataService().getAvailableMemory());
            if (EOCore.getEnvironmentalDataService().getBatteryReceiver() != null)
            {
                mobileState.setBattery(EOCore.getEnvironmentalDataService().getBatteryReceiver().getValue());
            }


            // With RemoveIp set, the configured placeholder is reported instead of the device IP.
            if (EOCore.getConfigItemBoolean("RemoveIp",TealeafEOLifecycleObject.getInstance()))
            {
                mobileState.setIp(EOCore.getConfigItemString("IpPlaceholder",TealeafEOLifecycleObject.getInstance()));
            }
            else
            {
                mobileState.setIp(EOCore.getEnvironmentalDataService().getIpAddress());
            }

            mobileState.setCarrier(EOCore.getEnvironmentalDataService().getCarrier());

            mobileState.setOrientation(EOCore.getEnvironmentalDataService().getRotation());
            mobileState.setPageOrientation(EOCore.getEnvironmentalDataService().getPageOrientation());
            mobileState.setDeviceHeight(EOCore.getEnvironmentalDataService().getDeviceHeight());
            mobileState.setDeviceWidth(EOCore.getEnvironmentalDataService().getDeviceWidth());

            if (EOCore.getEnvironmentalDataService().getConnectionReceiver() != null)
            {
                mobileState.setConnectionType(EOCore.getEnvironmentalDataService().getConnectionReceiver().getConnectionType());
                mobileState.setNetworkReachability(EOCore.getEnvironmentalDataService().getConnectionReceiver().getNetworkReachability());
            }
            androidState.setKeyboardStateType(EOCore.getEnvironmentalDataService().getKeyboardStateType());
        }

        mobileState.setAndroidState(androidState);
        clientState.setMobileState(mobileState);
        return clientState;


    }


    public static synchronized Boolean terminate()
    {

        // Forced, so unreplaced placeholders do not keep messages from being sent before the count
        // is reset.
        flush(true);
        resetCount();
        return true;
    }


    /**
     * A non-forced flush returns false at the first screen that still holds a placeholder and
     * clears nothing; a forced flush sends what it can and then clears every screen queue.
     */
    public static Boolean flush(Boolean force)
    {
        if (_tempQueue != null)
        {
            for (Map.Entry<String, CopyOnWriteArrayList<ClientMessageHeader>> map : _tempQueue.entrySet())
            {
                String screenview = map.getKey();
                Boolean success = flushTempQueueScreenview(null, screenview, force);
                if (!force && !success)
                {
                    return false;
                }
            }
            _tempQueue.clear();
        }
        return true;
    }


    protected static Boolean flushTempQueueScreenview(String sessionId, String screenViewName, Boolean force)
    {
        // if we flush, this session id could be in the old list or not. Try to determine a better solution.
        if (sessionId == null)
        {
            sessionId = Tealeaf.getCurrentSessionId();
        }
        if (_tempQueue.get(screenViewName) != null)
        {
            // 1. data
            OrientationData data = _pageQueue.containsKey(screenViewName) ? _pageQueue.get(screenViewName).getInitialOrientationData() : null;
            if (data == null)
            {
                data = EOCore.getEnvironmentalDataService().createOrientationData();
            }
            // 2. loop through and flush, retry would be next flush.
            for (ClientMessageHeader temp : _tempQueue.get(screenViewName))
            {
                if (isValidMessage(temp))
                {
                    // once sent, the message is removed from the queue.
                    sendMessageToEOCore(sessionId, temp, data);
                    // The list is a CopyOnWriteArrayList, so this loop walks a snapshot and
                    // removing the sent entry here does not disturb the iteration.
                    _tempQueue.get(screenViewName).remove(temp);
                }
                else if (temp instanceof OrientationPlaceHolder)
                {
                    ClientState clientstate = createClientState();
                    sendMessageToEOCore(sessionId, clientstate, data);
                    _tempQueue.get(screenViewName).remove(temp);

                }
                else
                {
                    // With force set, unreplaced placeholders are skipped, and the clear below
                    // discards them.
                    if (!force)
                    {
                        // A placeholder that was never replaced stops a non-forced flush here;
                        // entries already sent were removed above, so the remainder, from the
                        // placeholder on, stays queued for the next flush.
                        return false;
                    }
                }
            }

            // Removing the page queue as well means a later message for this screen starts a new
            // page.
            _tempQueue.get(screenViewName).clear();
            _tempQueue.remove(screenViewName);
            _pageQueue.remove(screenViewName);
        }


        return true;
    }


    /**
     * Moves page queues from the old session to the new one; returns false when either id is null.
     */
    public static Boolean mergeQueue(String oldSessionId, String sessionId)
    {
        if (oldSessionId != null && sessionId != null)
        {
            for (Map.Entry<String, PageQueue> map : _pageQueue.entrySet())
            {
                String screenview = map.getKey();
                if (oldSessionId.equals(_pageQueue.get(screenview).getSessionId()))
                {
                    _pageQueue.get(screenview).setSessionId(sessionId);
                }
            }
        }
        else
        {
            return false;
        }

        return true;
    }

    // below are methods to determine if we are set to have some message types filtered or applied.
    private static Boolean getFilterMessageTypes()
    {
        return EOCore.getConfigItemBoolean("FilterMessageTypes",TealeafEOLifecycleObject.getInstance());
    }

    private static Boolean getAddMessageTypeHeader()
    {
        return EOCore.getConfigItemBoolean("AddMessageTypeHeader",TealeafEOLifecycleObject.getInstance());
    }

    private static String getMessageTypes()
    {
        return EOCore.getConfigItemString("MessageTypes",TealeafEOLifecycleObject.getInstance());
    }


    public static Boolean testMessageType(Object messageType, Boolean isHeaderMessage)
    {
        if (messageType == null)
        {
            return false;
        }

        // filtering applies to regular messages or to header messages, depending on configuration.
        if (getFilterMessageTypes() && !isHeaderMessage || getAddMessageTypeHeader() && isHeaderMessage)
        {
            // The allowed set is rebuilt only when the MessageTypes string changes; for example
            // "1,4,10" gives {1, 4, 10}.
            if (_messageTypes == null || !_messageTypes.equals(getMessageTypes()))
            {
                // remove elements in the map and place up the elements in the array.
                _messageTypesSet.clear();
                _messageTypes = getMessageTypes();
                String[] messageSplit = _messageTypes.split(",");


                for (int i = 0; i < messageSplit.length; i++)
                {
                    Integer messageTypeNumber = Integer.parseInt(messageSplit[i]);
                    _messageTypesSet.put(messageTypeNumber, messageTypeNumber);

                }
            }

            // Now apply change. If contains type, return true, if does not contain, return false
            if (messageType instanceof ClientMessageHeader)
            {
                // A message object passes only when its type value is in the allowed set.
                if (!_messageTypesSet.containsKey(((ClientMessageHeader) messageType).getMessageType().getValue()))
                {
                    return false;
                }
            }
            else if (messageType instanceof String)
            {
                // parse through the type numbers found in the message text.
                final Matcher m = typePattern.matcher((String) messageType);
                while (m.find())
                {
                    final String toEvaluate = m.group();
                    String typeValue = toEvaluate.split(":")[1];
                    int intType = Integer.parseInt(typeValue);
                    if (_messageTypesSet.containsKey(intType))
                    {
                        return true;
                    }

                }

                return false;


            }


        }
        // we by default should return true, don't want to block anything.
        return true;
    }


    /**
     * Returns the distinct type numbers in ascending order, comma separated; text with types 10, 4
     * and 4 gives "4, 10". Returns null when none are found.
     */
    public static String getMessageTypes(String messageText)
    {
        if (messageText == null)
        {
            return null;
        }

        TreeSet<Integer> tree = new TreeSet<Integer>();

        final Matcher m = typePattern.matcher(messageText);
        while (m.find())
        {
            final String toEvaluate = m.group();
            String typeValue = toEvaluate.split(":")[1];
            tree.add(Integer.parseInt(typeValue));
        }

        if (!tree.isEmpty())
        {
            return tree.toString().replace("[", "").replace("]", "");
        }


        return null;
    }


    /**
     * True when any fromWeb flag in the text is true; false when none is found or all are false.
     */
    public static Boolean testHasUICData(String messageText)
    {
        if (messageText == null)
        {
            return false;
        }

        TreeSet<Boolean> tree = new TreeSet<Boolean>();

        final Matcher m = fromWebPattern.matcher(messageText);
        while (m.find())
        {
            final String toEvaluate = m.group();
            String fromWebValue = toEvaluate.split(":")[1];
            tree.add(Boolean.parseBoolean(fromWebValue));
        }

        if (!tree.isEmpty() && tree.contains(true))
        {
            return true;
        }

        return false;
    }

}
