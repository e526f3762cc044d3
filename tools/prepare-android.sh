#!/usr/bin/env bash
# Prepares the Android side of the Maven build (called by exec-maven-plugin in generate-sources):
#  1. target/build-src: src/main/java and stubs/ without the files on outside-the-build.txt
#  2. unpacks the AARs' classes into target/classes (test-only AARs into target/test-classes)
#  3. links src/main/res with the AARs' res through Debian's aapt into R classes and target/resources.ap_
#  4. writes the Robolectric test config
# Usage: prepare-android.sh <basedir> <target dir> <app package>
set -euo pipefail
base=$1; target=$2; pkg=$3
tools=$base/tools
fw=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }

# 1. sources
rm -rf "$target/build-src"; mkdir -p "$target/build-src"
cp -a "$base/src/main/java/." "$target/build-src/"
[ -d "$base/stubs" ] && cp -a "$base/stubs/." "$target/build-src/"
if [ -f "$base/outside-the-build.txt" ]; then
  { grep -v '^\s*\(#\|$\)' "$base/outside-the-build.txt" || true; } | sed 's#^src/main/java/##' | (cd "$target/build-src" && xargs -r rm -f --)
fi
find "$target/build-src" -type f ! -name '*.kt' ! -name '*.java' -delete

# 2. AAR classes
unpack() { # aar dir, classes dir, stamp
  local from=$1 into=$2
  mkdir -p "$into" "$target/aar"
  for aar in "$from"/*.aar; do
    [ -e "$aar" ] || continue
    local name; name=$(basename "$aar" .aar)
    local dir="$target/aar/$name"
    [ -f "$dir/.done" ] && [ -f "$into/.aar-$name" ] && continue
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -q -o "$jar" -d "$into" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*'
    done
    touch "$dir/.done" "$into/.aar-$name"
  done
}
unpack "$target/aar-files/main" "$target/classes"
mkdir -p "$target/aar-files/testonly"
for aar in "$target/aar-files/all"/*.aar; do
  [ -e "$aar" ] || continue
  [ -e "$target/aar-files/main/$(basename "$aar")" ] || cp -u "$aar" "$target/aar-files/testonly/"
done
unpack "$target/aar-files/testonly" "$target/test-classes"

# 3. resources
rm -rf "$target/aar-res" "$target/generated-sources/r"; mkdir -p "$target/aar-res" "$target/generated-sources/r"
overlays=(); extra=()
for aar in "$target/aar-files/main"/*.aar; do
  name=$(basename "$aar" .aar); dir="$target/aar/$name"
  if [ -d "$dir/res" ]; then
    python3 "$tools/filter-res.py" "$dir/res" "$target/aar-res/$name" "$fw"
    [ -n "$(ls -A "$target/aar-res/$name")" ] && overlays+=(-S "$target/aar-res/$name")
  fi
  if [ -s "$dir/R.txt" ]; then
    extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extras=$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd: -)
mkdir -p "$target/assets"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${overlays[@]}" \
  -I "$fw" -J "$target/generated-sources/r" --custom-package "$pkg" --extra-packages "$extras" \
  -A "$target/assets" -F "$target/resources.ap_"
python3 "$tools/fix-r.py" "$target/generated-sources/r" "$target/aar"

# 4. Robolectric config
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<CFG
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$target/assets
android_resource_apk=$target/resources.ap_
android_custom_package=$pkg
CFG
