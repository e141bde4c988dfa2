package app.data.store.cache.json;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class JsonFormatter {

    @NonNull
    public static String format(@Nullable String jsonStr) {
        if (jsonStr == null || "".equals(jsonStr)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        char last = '\u0000';
        char current = '\u0000';
        int indent = 0;
        boolean inString = false;
        boolean escaped = false;
        for (int i = 0; i < jsonStr.length(); i++) {
            last = current;
            current = jsonStr.charAt(i);
            if (inString) {
                sb.append(current);
                if (escaped) {
                    escaped = false;
                } else if (current == '\\') {
                    escaped = true;
                } else if (current == '"') {
                    inString = false;
                }
                continue;
            }
            switch (current) {
                case ',':
                    sb.append(current);
                    // content中的逗号
                    if (last != '\\') {
                        sb.append('\n');
                        appendIndent(sb, indent);
                        break;
                    }
                    break;
                case ']':
                case '}':
                    sb.append('\n');
                    indent--;
                    appendIndent(sb, indent);
                    sb.append(current);
                    break;
                case '[':
                case '{':
                    sb.append(current);
                    sb.append('\n');
                    indent++;
                    appendIndent(sb, indent);
                    break;
                case '"':
                    sb.append(current);
                    inString = true;
                    break;
                default:
                    sb.append(current);
                    break;
            }
        }
        return sb.toString();
    }

    public static void appendIndent(StringBuilder sb, int indent) {
        for (int i = 0; i < indent; i++) {
            sb.append('\t');
        }
    }
}
