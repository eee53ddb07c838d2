#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (their classes into target/classes, which is on
# every class path), runs aapt over the app's and the AARs' resources to make R and the resource
# package, and writes the test_config.properties that Robolectric reads resources from.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target
aars=$target/aars
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/generated-sources/r"

res_args=() packages=()
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  if [ ! -f "$dir.stamp" ] || [ "$aar" -nt "$dir.stamp" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*' 2>/dev/null || true
      # Kotlin finds top-level functions (coil's load, fragment-ktx's viewModels) by these.
      [ -f "$jar" ] && unzip -qo "$jar" 'META-INF/*.kotlin_module' -d "$target/classes" 2>/dev/null || true
    done
    if [ -d "$dir/res/values" ]; then
      # Debian's aapt reads neither <id name=".."/> nor the android:lStar attribute.
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
        -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
        -e '/<attr name="android:lStar"\s*\/>/d' {} +
    fi
    touch "$dir.stamp"
  fi
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I "$framework" --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

# The framework lacks android:lStar; AndroidX reads its index under both names.
find "$target/generated-sources/r" -name R.java -exec grep -l 'ColorStateListItem_lStar' {} + | while read -r r; do
  grep -q 'ColorStateListItem_android_lStar' "$r" ||
    sed -i 's#^\(\s*\)public static int ColorStateListItem_lStar=\([0-9]*\);#&\n\1public static int ColorStateListItem_android_lStar=\2;#' "$r"
done

mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.dalmetra
EOF
