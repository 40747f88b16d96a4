/*
 * Holds the news page's LiveData for center and task-bubble data, plus two flags, both true at
 * construction, marking that each still needs loading.
 */
package app.home.news;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.xq.qyad.bean.home.MMyCenter;
import com.xq.qyad.bean.task.MTaskBubbleData;

public class NewsViewModel extends ViewModel {
    public final MutableLiveData<MMyCenter> myCenter = new MutableLiveData<>();
    public final MutableLiveData<MTaskBubbleData> taskBubble = new MutableLiveData<>();
    public MutableLiveData<Boolean> needLoadCenter = new MutableLiveData<>();
    public MutableLiveData<Boolean> needLoadBubble = new MutableLiveData<>();

    public NewsViewModel() {
        // setValue must run on the main thread, so the ViewModel has to be created there.
        needLoadCenter.setValue(Boolean.TRUE);
        needLoadBubble.setValue(Boolean.TRUE);
    }
}
