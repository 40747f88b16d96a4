package app.voice.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.home.news.NewsFragment;
import app.task.fragment.TaskFragment;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.meltara.speech.voicereadsdk.internal.remote.VoiceReadRemoteService;
import com.meltara.speech.voicereadsdk.ui.activity.enter.SpeechVoiceEnterSloganActivity;
import com.xq.qyad.SignedInUser;
import com.xq.qyad.bean.task.MTaskItem;
import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;
import com.xy.ldzjjs.R;

import java.time.Duration;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test helper of the voice red packet jobs: a signed-in user opens the task centre and taps its
 * voice row (or the home page's red packet icon), the SDK shows the stand-in's next ad for that
 * user, and the ad's pages are created as the app starts them.
 */
public final class ServedAd {

    private ServedAd() {
    }

    /**
     * A phone of its own: the apps of earlier tests in this JVM stay subscribed to the shared event
     * bus (their screens are never destroyed) and would answer this app's events, so the bus starts
     * afresh, as it does in a new process.
     */
    public static void newPhone() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /** The host's part: binding the SDK's remote service hands out that service's binder. */
    public static void bindVoiceService() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName service = new ComponentName(app, VoiceReadRemoteService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(service,
                Robolectric.buildService(VoiceReadRemoteService.class).create().get().onBind(new Intent().setComponent(service)));
    }

    /** The host's part: binding FileDownloader's download service hands out that service's binder. */
    public static void bindDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent).create().get().onBind(intent));
    }

    /** The task centre's tab tapped, once its list has loaded. */
    public static TaskFragment openTaskCentre(MainActivity main) throws InterruptedException {
        main.tabItems.get(MainActivity.TAB_TASK).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TaskFragment tasks = (TaskFragment) main.page(MainActivity.TAB_TASK);
        SignedInUser.waitFor(() -> tasks.taskListData != null);
        return tasks;
    }

    /** The task centre's voice red packet row (scene 13). */
    public static MTaskItem voiceRow(TaskFragment tasks) {
        List<MTaskItem> daily = tasks.taskListData.getTask_list().getDaily();
        for (MTaskItem item : daily) {
            if (item.getScene() == 13) {
                return item;
            }
        }
        throw new AssertionError("no voice red packet row");
    }

    /** Taps the voice row's button; the ad's page, past its entrance page. */
    public static ActivityController<? extends Activity> tapVoiceRow(TaskFragment tasks) throws Exception {
        int row = tasks.taskListData.getTask_list().getDaily().indexOf(voiceRow(tasks));
        tasks.binding.listView.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.sign_btn).performClick();
        return nextPage();
    }

    /** Taps the home page's red packet icon: the app goes to the task centre, which shows the next voice ad. */
    public static ActivityController<? extends Activity> tapHomeIcon(MainActivity main) throws Exception {
        main.tabItems.get(MainActivity.TAB_NEWS).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((NewsFragment) main.page(MainActivity.TAB_NEWS)).binding.infoIcon.performClick();
        // the host hands the main screen (a single task) its new intent
        SignedInUser.started.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        return nextPage();
    }

    /** Lets the main looper and the wall clock run for ms (the stand-in counts real seconds). */
    public static void waitFor(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    /** The next intent that the app starts, within ~8 s. */
    public static Intent nextIntent() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = null;
        for (int i = 0; i < 80 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(50);
            }
        }
        return next;
    }

    /** The next page that the app starts, created; an entrance page flips the ad in and opens the next. */
    @SuppressWarnings("unchecked")
    public static ActivityController<? extends Activity> nextPage() throws Exception {
        Intent next = nextIntent();
        assertNotNull("no page was started", next);
        ActivityController<? extends Activity> page = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup();
        return page.get() instanceof SpeechVoiceEnterSloganActivity ? nextPage() : page;
    }

    /** The dialog shown last. */
    public static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView();
    }

    /** The dialog of the type shown last. */
    public static View dialog(Class<? extends Dialog> type) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        int i = shown.size() - 1;
        while (!type.isInstance(shown.get(i))) {
            i--;
        }
        return shown.get(i).getWindow().getDecorView();
    }

    /** The ad's close tapped: the app's award screen opens; its coins, after its button is tapped. */
    public static String award(Activity page, int closeId) throws Exception {
        return award(page.findViewById(closeId));
    }

    /** The close (of a page or a dialog) tapped: the award screen's coins, as above. */
    public static String award(View close) throws Exception {
        close.performClick();
        ActivityController<? extends Activity> award = nextPage();
        assertEquals(RewardAdFullActivity.class, award.get().getClass());
        award.get().findViewById(R.id.rf_ok).performClick();
        return award.get().getIntent().getStringExtra("coin");
    }
}
