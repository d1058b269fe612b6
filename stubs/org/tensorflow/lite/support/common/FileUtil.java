// Stand-in for TensorFlow Lite support's model file mapping.
package org.tensorflow.lite.support.common;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public final class FileUtil {
    /**
     * Unlike the library, this stub does not null-check its arguments first.
     */
    public static MappedByteBuffer loadMappedFile(Context context, String filePath) throws IOException {
        try (AssetFileDescriptor descriptor = context.getAssets().openFd(filePath);
             FileInputStream input = new FileInputStream(descriptor.getFileDescriptor())) {
            return input.getChannel().map(FileChannel.MapMode.READ_ONLY, descriptor.getStartOffset(), descriptor.getDeclaredLength());
        }
    }
}
