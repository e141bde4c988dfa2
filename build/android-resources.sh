#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar (classes into target/classes, test AARs into
# target/test-classes), then compiles src/main/res with every AAR's res/ into one resource table
# with Debian's aapt, writing R.java for the app, each AAR and each package of the built sources
# that takes an R, and Robolectric's test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/unpacked"

unpack() { # aar, classes dir
  local dir=$target/unpacked/$(basename "$1" .aar)
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
    # aapt1 knows no <id name="x"/> tag, allows no format on an android: attribute and no @id/
    # of an id that is declared further on (aapt2 accepts all three)
    if [ -d "$dir/res" ]; then
      find "$dir/res" -name '*.xml' -print0 | xargs -0r sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#"@id/#"@+id/#g'
    fi
  fi
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$2"; fi
  echo "$dir"
}

res=(-S "$base/src/main/res")
packages=()
for aar in "$target"/aar/*.aar; do
  [ -e "$aar" ] || continue
  dir=$(unpack "$aar" "$target/classes")
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
for aar in "$target"/test-aar/*.aar; do
  [ -e "$aar" ] && unpack "$aar" "$target/test-classes" >/dev/null
done

# packages whose code takes an R: imported (import a.b.R; / import a.b.R.x;) or used unimported
src=${R_SOURCES:-$target/built-sources}
packages+=($( (grep -rhoE '^import (static )?[a-zA-Z0-9_.]+\.R(\.[a-z]+)?(\.\*)?;?$' "$src" || true) | sed -E 's/^import (static )?//; s/\.R(\.[a-z]+)?(\.\*)?;?$//' ))
for f in $(grep -rlE '(^|[^.A-Za-z0-9_])R\.(id|layout|string|color|drawable|mipmap|dimen|style|styleable|anim|raw|array|attr|xml|font|menu|bool|integer)\.' "$src" || true); do
  grep -qE '^import [a-zA-Z0-9_.]+\.R;' "$f" || sed -n -E 's/^package ([a-zA-Z0-9_.]+);?.*/\1/p' "$f" | head -1
done > "$target/r-packages.txt"
# and named in full (a.b.R.drawable.x)
(grep -rhoE '\b[a-z][A-Za-z0-9_]*(\.[a-z][A-Za-z0-9_]*)+\.R\.[a-z]+\.' "$src" || true) | sed -E 's/\.R\.[a-z]+\.$//' >> "$target/r-packages.txt"
packages+=($(cat "$target/r-packages.txt"))
extra=$(printf '%s\n' "${packages[@]}" | grep -v '^com.pelbelix.wallpaperaccts$' | sort -u | paste -sd: -)

rm -rf "$target/generated-sources/r" && mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res[@]}" -I "$framework" \
  -J "$target/generated-sources/r" --extra-packages "$extra" \
  -A "$base/src/main/assets" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.pelbelix.wallpaperaccts
PROPS
