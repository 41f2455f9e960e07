#!/usr/bin/env bash
# Unpacks each AAR (classes onto the class path, res for aapt) and links the resources with
# Debian's aapt into R classes and the resource apk that Robolectric reads.
set -e
cd "$(dirname "$0")/target"
mkdir -p classes test-classes/com/android/tools generated-sources/r aar-x
res=(-S ../src/main/res) pkgs=()
for f in aar/*.aar; do
    n=$(basename "$f" .aar) x=aar-x/$n
    [ -d "$x" ] || unzip -qo "$f" -d "$x"
    case $n in androidx.test*) out=test-classes ;; *) out=classes ;; esac
    [ -f "$x/classes.jar" ] && unzip -qo "$x/classes.jar" -d "$out" -x 'META-INF/*'
    if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
        res+=(-S "$x/res")
        pkgs+=("$(grep -o 'package="[^"]*"' "$x/AndroidManifest.xml" | cut -d'"' -f2)")
    fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.apk \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$(realpath ../src/main/AndroidManifest.xml)
android_resource_apk=$(realpath resources.apk)
android_custom_package=cn.dorlelio.app
P
