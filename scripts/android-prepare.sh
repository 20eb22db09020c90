#!/bin/bash
# Unpacks the AAR dependencies that Maven copied to target/aars (classes into the class
# folders, res/ for aapt), runs Debian's aapt to write R for the app and for every library
# package plus the resources apk, and writes Robolectric's test_config.properties.
set -euo pipefail
base="$1"; target="$2"; framework="$3"
gen="$target/generated-sources/aapt"
mkdir -p "$target/classes" "$target/test-classes" "$gen"

unpack() { # $1 = aar folder, $2 = class folder, $3 = unpack folder
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    [ -d "$3/$name" ] && continue
    if [ "$3" = "$target/aar-test" ] && [ -d "$target/aar/$name" ]; then continue; fi
    mkdir -p "$3/$name"
    unzip -q -o "$aar" -d "$3/$name"
    for jar in "$3/$name/classes.jar" "$3/$name"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2" -x "META-INF/*" || [ $? -eq 11 ]; fi
    done
  done
}
unpack "$target/aars/main" "$target/classes" "$target/aar"
unpack "$target/aars/test" "$target/test-classes" "$target/aar-test"

res_args=(-S "$base/src/main/res")
packages=()
for dir in "$target"/aar/*/; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")

stamp="$target/aapt.stamp"
if [ ! -f "$stamp" ] || [ -n "$(find "$base/src/main/res" "$base/src/main/AndroidManifest.xml" -newer "$stamp" | head -1)" ]; then
  rm -rf "$gen"; mkdir -p "$gen"
  # The AARs' assets (e.g. the date picker's font) go into resources.ap_, where Robolectric finds them.
  assets="$target/aar-assets"; rm -rf "$assets"; mkdir -p "$assets"
  for dir in "$target"/aar/*/; do [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$assets/"; done
  aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" -A "$assets" \
    -I "$framework" -J "$gen" -F "$target/resources.ap_" \
    ${extra:+--extra-packages "$extra"}
  touch "$stamp"
fi

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.priralor.android
PROPS
