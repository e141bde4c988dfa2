package app.ui.base2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import java.util.concurrent.TimeUnit;

import app.camera.wallpaper.LookupHelper;
import app.update.ui.DialogProvider;
import app.update.ui.NotificationProvider;
import app.download.core.AbstractDownloader;
import app.update.ui.PendingTarget;
import sdk.update.BackgroundExecutor;
import sdk.update.media.model.Photo;

public abstract class BaseConfig {

  public AbstractDownloader labelSource;
  public BackgroundExecutor delegate;

  public Class<BaseConfig> getType() {
    return app.ui.base2.BaseConfig.class;
  }

  public long getShortDuration() {
    return TimeUnit.HOURS.toMillis(1);
  }

  public long getLongDuration() {
    return TimeUnit.HOURS.toMillis(48);
  }

  public long getRefreshInterval() {
    return TimeUnit.MINUTES.toMillis(15);
  }

  public BackgroundExecutor getDelegate() {
    if (this.delegate == null) {
      synchronized (this) {
        if (this.delegate == null) {
          BackgroundExecutor executor;
          // Resolve the executor through a static factory method; fall back to the default one.
          try {
            Class cls =
                Class.forName(LookupHelper.lookup(""));
            executor =
                (BackgroundExecutor)
                    cls.getDeclaredMethod(LookupHelper.lookup(""))
                    .invoke(null);
          } catch (Exception e) {
            executor = new impl.executor.DefaultExecutor();
          }
          this.delegate = executor;
        }
      }
    }
    return this.delegate;
  }

  public <T> T newInstanceByName(String name) {
    Object instance;
    try {
      java.lang.reflect.Constructor constructor = Class.forName(name).getDeclaredConstructor();
      constructor.setAccessible(true);
      instance = constructor.newInstance();
    } catch (Exception e) {
      instance = null;
    }
    return (T) instance;
  }

  public AbstractDownloader getLabelSource() {
    if (this.labelSource == null) {
      synchronized (this) {
        if (this.labelSource == null) {
          AbstractDownloader downloader = this.createLabelSource();
          // Subclasses may return null; then a reflectively created instance is used.
          if (downloader == null) {
            downloader =
                (AbstractDownloader) this.newInstanceByName(LookupHelper.lookup(""));
          }
          this.labelSource = downloader;
        }
      }
    }
    return this.labelSource;
  }

  public boolean isAnimated(Context context) {
    return false;
  };

  public abstract int getLayoutRes();

  public Drawable getIcon(Context context) {
    return null;
  };

  public boolean isDismissible() {
    return false;
  };

  public boolean isEnabled(Context context) {
    return true;
  };

  public boolean shouldShowFor(Context context, String frag) {
    return false;
  };

  public abstract String getMessage();

  public NotificationProvider buildFooter(Photo photo) {
    return null;
  };

  public boolean isHeaderVisible(Context context, @Nullable sdk.update.camera.Facing facing) {
    return false;
  };

  public DialogProvider createHeader(Context context, sdk.update.camera.Facing facing) {
    return null;
  };

  public boolean shouldAutoClose(Context context) {
    return false;
  };

  public boolean shouldLoadOnAttach(Context context, sdk.update.camera.Facing facing) {
    return false;
  };

  public DialogProvider createHintView(Activity activity, sdk.update.camera.Facing facing) {
    return null;
  };

  public boolean shouldShowIcon(Context context, sdk.update.camera.Facing facing) {
    return false;
  };

  public abstract AbstractDownloader createLabelSource();
  public boolean canDismiss(Context context, Photo photo) {
    return true;
  }

  public PendingTarget createOverlay() {
    return null;
  }

  public int getColumnCount() {
    return 4;
  }

  public boolean shouldShowHint(Context context, sdk.update.camera.Facing facing) {
    return false;
  }
}
