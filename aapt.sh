#!/usr/bin/env bash
# Makes the R classes and the resource APK (for Robolectric) with Debian's aapt from the app's
# manifest, res and assets and the res of every AAR, whose classes go into target/classes.
# Usage: aapt.sh AAR_DIR TARGET_DIR
set -euo pipefail
aars=$1 target=$2 root=$(cd "$(dirname "$0")" && pwd)
args=() packages=()
for aar in "$aars"/*.aar; do
    lib=${aar%.aar}
    if [ ! -d "$lib" ]; then
        unzip -q -o "$aar" -d "$lib"
        for jar in "$lib"/classes.jar "$lib"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*'
        done
    fi
    [ -f "$lib/AndroidManifest.xml" ] || continue
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -n 1)")
    if [ -d "$lib/res" ] && [ -n "$(ls -A "$lib/res")" ]; then
        # aapt takes ids as <item type="id">, not as the newer <id name="x"/>.
        find "$lib/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
        args+=(-S "$lib/res")
    fi
done
mkdir -p "$target/generated-sources/aapt"
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${args[@]}" \
    -A "$root/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(printf "%s\n" "${packages[@]}" | sort -u | paste -sd:)" \
    -J "$target/generated-sources/aapt" -F "$target/resources.ap_"
# Where Robolectric finds the manifest, resources and assets.
mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=org.briterel.atm
PROPS
