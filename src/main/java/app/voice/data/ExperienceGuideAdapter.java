/*
 * Shows guide materials as images, one per row. A material whose type is exactly the string "2" is
 * loaded as an animated GIF, and any other type is loaded as a still image through the shared
 * image loader. The context saved in onCreateViewHolder is the one both loads use.
 */
package app.voice.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.MultipleRewardExperienceGuideMaterial;
import com.meltara.speech.voicereadsdk.ui.widget.XzVoiceRoundImageView;

import java.util.List;

import app.common.AdLogger;

public class ExperienceGuideAdapter extends RecyclerView.Adapter {

    public List<MultipleRewardExperienceGuideMaterial> materials;

    public ExperienceGuideAdapter(List<MultipleRewardExperienceGuideMaterial> items) {
        this.materials = items;
    }

    public class GuideViewHolder extends RecyclerView.ViewHolder {

        public XzVoiceRoundImageView image;


        public GuideViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.xlx_voice_detail_ad_poster);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return materials == null ? 0 : materials.size();
    }

    public Context context;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GuideViewHolder guideViewHolder = (GuideViewHolder) holder;
        MultipleRewardExperienceGuideMaterial material = materials.get(position);
        // The comparison is exact, so a type of "02" or " 2" falls to the still-image branch.
        if(material.getMaterialType().equals("2")) {
            AdLogger.getImageLoader().loadGifImage(context, material.getMaterialSrc(), guideViewHolder.image);
        } else {
            AdLogger.getImageLoader().loadImage(context, material.getMaterialSrc(), guideViewHolder.image);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView creates a holder before binding it, so context is set by the time
        // onBindViewHolder first runs.
        this.context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xlx_voice_layout_experience_guide, parent, false);
        GuideViewHolder holder = new GuideViewHolder(view);
        return holder;
    }
}
