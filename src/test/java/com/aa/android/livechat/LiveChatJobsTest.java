package com.aa.android.livechat;

import static com.aa.android.AndroidDevice.idle;
import static com.aa.android.AndroidDevice.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.AApplication;
import com.aa.android.AndroidDevice;
import com.aa.android.AndroidStartTestRunner;
import com.aa.android.R;
import com.aa.android.home.view.HomeActivity;
import com.aa.android.util.BusinessUtils;
import com.aa.android.view.SignInJobsTest;
import com.aa.android.view.SplashActivity;
import com.dradalin.chatsdk.activities.ASAPPChatActivity;
import com.dradalin.chatsdk.chatmessages.ASAPPChatMessage;
import com.dradalin.chatsdk.chatmessages.ASAPPChatPendingMessage;
import com.dradalin.chatsdk.chatmessages.ChatMessagesAdapter;
import com.dradalin.chatsdk.chatmessages.MessageAdapterItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import chatserver.ChatServer;

/**
 * Live chat from home's chat icon: the bundled chat SDK's screen connects to the chat service (its
 * replacement on this machine, started here), enters the chat, and the user's message is listed as
 * the service keeps it: in the conversation, and in its history when the chat opens again.
 */
@RunWith(AndroidStartTestRunner.class)
@Config(application = AApplication.class)
@LazyApplication(LazyLoad.ON)
public class LiveChatJobsTest {

    private static final String QUESTION = "Is my flight on time?";

    @Rule
    public final AndroidDevice device = new AndroidDevice();

    private ChatServer chat;

    @Before
    public void startChatService() throws IOException {
        chat = ChatServer.start(8092);
    }

    @After
    public void stopChatService() {
        chat.stop();
    }

    @Test
    public void aGuestsMessageIsInTheConversationAndInItsHistoryWhenTheChatOpensAgain() {
        HomeActivity home = guestAtHome();
        ActivityController<ASAPPChatActivity> first = openChat(home);
        EditText composer = first.get().findViewById(com.dradalin.chatsdk.R.id.chatTextInput);
        composer.setText(QUESTION);
        first.get().findViewById(com.dradalin.chatsdk.R.id.chatSendButton).performClick();
        waitForMessage(first.get(), QUESTION);
        first.pause().stop().destroy();

        ActivityController<ASAPPChatActivity> again = openChat(home);
        waitForMessage(again.get(), QUESTION);
        again.pause().stop().destroy();
    }

    /** The chat action (a chat push's tap) opens home, which starts the chat. */
    @Test
    public void theChatActionOpensTheChatFromHome() {
        guestAtHome();
        Intent chatAction = new Intent("com.aa.android.action.chat").setClassName(RuntimeEnvironment.getApplication(),
                HomeActivity.class.getName());
        Intent next = nextStartedActivity(Robolectric.buildActivity(HomeActivity.class, chatAction).setup().get());
        assertEquals(ASAPPChatActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * A member signed in on the app's own screen: the chat's requests carry the chat token that the
     * sign-in gave the member, which the chat replacement keeps only as that member's.
     */
    @Test
    public void aMembersChatCarriesTheMembersContext() {
        HomeActivity home = SignInJobsTest.signInOnTheAppsOwnScreen(device, "8K2P5W1", "Patel", "Meridian77");

        openChat(home).pause().stop().destroy();

        Object context = chat.context(LiveChatHelper.INSTANCE.generateCustomerId("8K2P5W1"));
        assertTrue("the member's chat has no token of the member: " + context,
                context instanceof Map && String.valueOf(((Map<?, ?>) context).get("Authorization")).matches("Bearer .+"));
    }

    /** A guest at home (the app has its configuration, as after a first start). */
    private static HomeActivity guestAtHome() {
        nextStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        BusinessUtils.get().setContinueAsGuestSelectedProperty(RuntimeEnvironment.getApplication(), true);
        Intent homeIntent = nextStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        ShadowLooper.idleMainLooper();
        return home;
    }

    /** Taps home's chat icon; the chat screen opens, connects and enters the chat (its composer shows). */
    private static ActivityController<ASAPPChatActivity> openChat(HomeActivity home) {
        home.findViewById(R.id.chat_icon).performClick();
        Intent next = nextStartedActivity(home);
        assertEquals(ASAPPChatActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<ASAPPChatActivity> chat = Robolectric.buildActivity(ASAPPChatActivity.class, next).setup();
        android.view.View loading = chat.get().findViewById(com.dradalin.chatsdk.R.id.fullScreenLoadingView);
        android.view.View composer = chat.get().findViewById(com.dradalin.chatsdk.R.id.chatTextInput);
        for (int i = 0; i < 200 && (loading.isShown() || !composer.isShown()); i++) {
            frame();
        }
        assertTrue("the chat never became ready", !loading.isShown() && composer.isShown());
        return chat;
    }

    /** Waits until the conversation lists the message as the service keeps it (no longer a pending one). */
    private static void waitForMessage(ASAPPChatActivity screen, String text) {
        RecyclerView messages = screen.findViewById(com.dradalin.chatsdk.R.id.messagesView);
        for (int i = 0; i < 200 && !listed(messages).contains(text); i++) {
            frame();
        }
        assertTrue("the conversation lists " + listed(messages), listed(messages).contains(text));
    }

    private static List<String> listed(RecyclerView messages) {
        ChatMessagesAdapter adapter = (ChatMessagesAdapter) messages.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i) instanceof MessageAdapterItem) {
                ASAPPChatMessage message = ((MessageAdapterItem) adapter.getItem(i)).getChatMessage();
                if (!(message instanceof ASAPPChatPendingMessage)) {
                    texts.add(message.getText());
                }
            }
        }
        return texts;
    }

    /** Lets the app run for a frame's time: the views lay out, the chat's timers go on. */
    private static void frame() {
        idle();
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }
}
