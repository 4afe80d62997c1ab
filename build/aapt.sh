#!/usr/bin/env bash
# Build step run by Maven (antrun): unpacks the AARs, puts each one's classes.jar into target/classes for
# javac and surefire, and has Debian's aapt make R (the app's and every AAR package's) and the
# resource APK that Robolectric loads through com/android/tools/test_config.properties.
set -euo pipefail
target=$(realpath "$1")
base=$(dirname "$(dirname "$(realpath "$0")")")
res=$target/aar-res
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
rm -rf "$res"
overlays=()
packages=()
for file in "$target"/aar/*.aar; do
  name=$(basename "$file" .aar)
  aar=$target/aar/$name
  [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
  if [ -f "$aar/classes.jar" ]; then unzip -qo "$aar/classes.jar" -d "$target/classes"; fi
  packages+=("$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  if [ -d "$aar/res" ]; then
    mkdir -p "$res" && cp -r "$aar/res" "$res/$name"
    # aapt reads <id name="X"/> only as <item type="id" name="X"/>, and knows no android:lStar.
    find "$res/$name" -name '*.xml' -exec sed -i -e 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' \
      -e '/<attr name="android:lStar"\/>/d' {} +
    overlays+=(-S "$res/$name")
  fi
done
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$base/src/main/res" "${overlays[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.alvotec.alvotec
PROPS
