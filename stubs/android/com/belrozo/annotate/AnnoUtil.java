// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.annotate;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.text.TextPaint;
import com.belrozo.annotate.protos.AnnotationProtos;
import java.util.List;

public class AnnoUtil {
    public static boolean canChangeTempRole() {
        return false;
    }
    public static boolean canEditShareLinkSetting() {
        return false;
    }
    public static AnnoViewMgr getAnnoViewMgr() {
        return null;
    }
    public static AnnotationProtos.UserInfoAndPrivilege getCDCUser() {
        return null;
    }
    public static Paint getGradientPaint(AnnotationProtos.DrawAnnoGradientBrush a) {
        return null;
    }
    public static Path getPath(List<AnnotationProtos.DrawAnnoPath> a) {
        return null;
    }
    public static Paint getPaint(PathEffect a, Paint.Style b, float c, int d, int e, int f, int g, int h) {
        return null;
    }
    public static TextPaint getTextPaint(Object a, Object b, Object c, boolean d, Object e) {
        return null;
    }
}
