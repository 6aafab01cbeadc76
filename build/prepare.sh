#!/bin/bash
# Build step run by Maven (generate-sources): puts the AARs' classes on the class path,
# links the app's and the AARs' resources with aapt (R.java and the resource APK that
# Robolectric loads), and lays out the sources to compile (all but the string decoder, README).
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD
target=$base/target
aars=$target/aars
classes=$target/classes
mkdir -p "$classes" "$target/generated-sources/r"

for file in "$aars"/*.aar; do
  aar=${file%.aar}
  [ "$file" -nt "$aar" ] && rm -rf "$aar" && unzip -qo "$file" -d "$aar"
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$classes"
  for lib in "$aar"/libs/*.jar; do [ -f "$lib" ] && unzip -qo "$lib" -d "$classes"; done
done

res_args=(-S src/main/res)
packages=()
for aar in "$aars"/*/; do
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res_args+=(-S "$aar/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
asset_args=()
[ -d src/main/assets ] && asset_args=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml "${res_args[@]}" "${asset_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

mkdir -p "$classes/com/android/tools"
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.almelix.tameshk
PROPS

# the stand-in for the native library JNIEncrypt, on java.library.path (target/native)
native=$target/native
mkdir -p "$native"
if [ stubs/native/JNIEncrypt.c -nt "$native/libJNIEncrypt.so" ]; then
  java_home=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
  gcc -shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux" \
    -o "$native/libJNIEncrypt.so" stubs/native/JNIEncrypt.c
fi

# Kotlin reads every Java source for its declarations, and compiles AppUtils.kt
kotlin=$target/generated-sources/kotlin
rm -rf "$kotlin" "$target/kotlin-classes"; mkdir -p "$kotlin"
for dir in src/main/java stubs; do
  [ -d "$dir" ] && cp -rs "$base/$dir/." "$kotlin/"
done

# the sources to compile: src/main/java and stubs/, less app.text.StringDecoder, which decodes
# strings that the code hides and stays out of the build (README, "Left out of the build")
app=$target/generated-sources/app
rm -rf "$app"; mkdir -p "$app"
for dir in src/main/java stubs; do
  [ -d "$dir" ] && cp -rs "$base/$dir/." "$app/"
done
rm -f "$app/app/text/StringDecoder.java" "$kotlin/app/text/StringDecoder.java"
# the Kotlin plugin also reads this tree: AppUtils.kt is compiled once, from $kotlin
rm -f "$app/app/util/AppUtils.kt"
true
