package app.share.wechat;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ShareKit {
    
    /**
     * Created through the marker constructor, which just calls the no-argument one.
     */
    public static final Utils utils = new Utils(null);
    
    
    public static final class Utils {
        public Utils() {
        
        }
        
        public Utils(DefaultConstructorMarker marker) {
            this();
        }
        
        /**
         * 生成带当前时间戳的标识
         *
         * @param prefix 前缀，可为空
         * @return 标识
         */
        public final String createId(String prefix) {
            // Without a prefix the id is just the current time in milliseconds; with prefix "img"
            // it becomes "img" followed by that time.
            return prefix == null ?
                    String.valueOf(System.currentTimeMillis()) :
                    Intrinsics.stringPlus(prefix, System.currentTimeMillis());
        }
        
        /**
         * 压缩图片
         *
         * @param bitmap logoBitmap
         * @param maxKb  压缩后限制的最大值
         * @return 压缩后的数组
         */
        public final byte[] compressBitmap(Bitmap bitmap, int maxKb) {
            // Tries JPEG quality 100 first, then lowers it by 5 per pass until the size is within
            // maxKb or quality reaches 0. Integer division lets a result up to 1023 bytes over the limit pass, so 1100
            // bytes counts as 1 KB.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int options = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            byte[] bytes = baos.toByteArray();
            while (bytes.length / 1024 > maxKb && options > 0) {
                options -= 5;
                // The stream is cleared before each pass so each attempt measures only that
                // attempt's output.
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                bytes = baos.toByteArray();
            }
            return baos.toByteArray();
        }
        
    }
    
    
}
