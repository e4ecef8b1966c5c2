package com.alnomex.gifbook.Fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.alnomex.gifbook.Activities.GifSpeedSettingActivity;
import com.alnomex.gifbook.Activities.TrimVideoActivity;
import com.alnomex.gifbook.databinding.FragmentGifMakerBinding;

import java.util.ArrayList;

import gun0912.tedimagepicker.builder.TedImagePicker;
import gun0912.tedimagepicker.builder.type.MediaType;

/**
 * Maker tab. Each button picks media with TedImagePicker and starts its flow: photos go to the
 * speed screen, a video is trimmed for a GIF, and a video trimmed "forMeme" goes on to the meme
 * editor.
 */
public class GifMakerFragment extends Fragment {

    FragmentGifMakerBinding fragmentGifMakerBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentGifMakerBinding = FragmentGifMakerBinding.inflate(inflater, container, false);

        // GifSpeedSettingActivity hands "imageURis" on to PhotosToGifActivity, which reads each
        // entry back with Uri.parse, so the picked Uris travel as strings.
        fragmentGifMakerBinding.photosToGifBtn.setOnClickListener(v -> TedImagePicker.with(requireContext()).mediaType(MediaType.IMAGE).startMultiImage(uris -> {
            ArrayList<String> imageURis = new ArrayList<>();
            for (Uri uri : uris) {
                imageURis.add(uri.toString());
            }
            Intent intent = new Intent(requireContext(), GifSpeedSettingActivity.class);
            intent.putStringArrayListExtra("imageURis", imageURis);
            startActivity(intent);
        }));
        fragmentGifMakerBinding.videoToGifBtn.setOnClickListener(v -> pickVideo(false));
        fragmentGifMakerBinding.makeMemeBtn.setOnClickListener(v -> pickVideo(true));
        return fragmentGifMakerBinding.getRoot();
    }

    /**
     * Picks one video for TrimVideoActivity, which reads "videoURis" with Uri.parse, so the Uri
     * string fits as it is. A meme starts from a video too, as CreateMemeActivity samples its
     * frames with a media retriever and MediaPlayer; "forMeme" only has to be present.
     */
    private void pickVideo(boolean forMeme) {
        TedImagePicker.with(requireContext()).mediaType(MediaType.VIDEO).start(uri -> {
            Intent intent = new Intent(requireContext(), TrimVideoActivity.class);
            intent.putExtra("videoURis", uri.toString());
            if (forMeme) {
                intent.putExtra("forMeme", true);
            }
            startActivity(intent);
        });
    }
}
