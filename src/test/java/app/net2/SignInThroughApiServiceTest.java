package app.net2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import backend.BackendServer;

import com.google.gson.Gson;
import com.xq.qyad.ADApplication;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.home.MMyCenter;
import com.xq.qyad.bean.sign.CSignSuccess;
import com.xq.qyad.bean.sign.MSignData;
import com.xq.qyad.bean.sign.MSignSuccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Daily sign-in through the app's own ApiService and RetrofitClient, against the backend stand-in:
 * sign-in info, the sign award of the next day, then sign-in info and the user's centre again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignInThroughApiServiceTest {

    /** The body the screens send: the bean as JSON (LoadingActivityBase.getRequestBody). */
    private static JsonRequestBody body(Object bean) {
        return new JsonRequestBody(new Gson().toJson(bean));
    }

    @Test
    public void signAwardSignsTheDayAndAddsTheCoins() {
        // The backend must be running before the first request goes out.
        BackendServer.start();
        // what ADApplication.onCreate sets before any request
        ADApplication.appContext = RuntimeEnvironment.getApplication();
        ApiService service = RetrofitClient.InstanceHolder.instance.createService(ApiService.class);

        // blockingFirst waits for the reply, so each step sees the effect of the one before it.
        MSignData.User before = service.getTaskSignInfo(body(new BaseBean<>())).blockingFirst().getData().getSign().getUser();
        long creditsBefore = Long.parseLong(service.getMyCenter(body(new BaseBean<>())).blockingFirst().getData().getCredits());
        assertEquals(0, before.getIsSignToday());
        // Indexing the day entries by the days already signed picks the next day. For example, 2
        // days signed gives entry 2, the third day.
        MSignData.Info next = service.getTaskSignInfo(body(new BaseBean<>())).blockingFirst()
                .getData().getSign().getInfo().get(before.getSevenSignDays());

        BaseResultBean<MSignSuccess> award = service.awardSign(body(new CSignSuccess("12.5", next.getId()))).blockingFirst();
        assertTrue(award.getMsg(), award.doesSuccess());
        assertEquals(1, award.getData().getType());

        MSignData.User after = service.getTaskSignInfo(body(new BaseBean<>())).blockingFirst().getData().getSign().getUser();
        assertEquals(1, after.getIsSignToday());
        assertEquals(before.getIsSignDays() + 1, after.getIsSignDays());
        assertEquals(before.getSevenSignDays() + 1, after.getSevenSignDays());
        MMyCenter centre = service.getMyCenter(body(new BaseBean<>())).blockingFirst().getData();
        // Credits grow by exactly the award. Today's coins equal the award, so nothing else was
        // credited today.
        assertEquals(creditsBefore + award.getData().getAmount(), Long.parseLong(centre.getCredits()));
        assertEquals(String.valueOf(award.getData().getAmount()), centre.getTodaycoin());

        // a second award on the same day is refused and pays nothing
        BaseResultBean<MSignSuccess> again = service.awardSign(body(new CSignSuccess("12.5", next.getId() + 1))).blockingFirst();
        assertFalse(again.doesSuccess());
        // The centre's credits string is unchanged, so the refused award paid nothing.
        assertEquals(centre.getCredits(), service.getMyCenter(body(new BaseBean<>())).blockingFirst().getData().getCredits());
    }
}
