#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar: their classes go to
# target/classes, their resources to aapt. aapt then writes R (target/r) and the resource apk
# (target/app.apk) that Robolectric reads. Usage: resources.sh <framework-res.apk>
set -euo pipefail
cd "$(dirname "$0")/.."
framework=$1
target=target
rm -rf "$target/aar-unpacked" "$target/r"
mkdir -p "$target/aar-unpacked" "$target/r" "$target/classes"

res_args=(-S src/main/res)
packages=com.dalnolin.pseudo
for aar in "$target"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar-unpacked/$name"
    unzip -q -o "$aar" -d "$dir"
    mkdir -p "$dir/classes"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$dir/classes"
    done
    cp -r "$dir/classes/." "$target/classes/"
    if [ -d "$dir/res" ]; then
        # aapt 1 does not read <id name=".."/> in values files.
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res_args+=(-S "$dir/res")
    fi
    package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    # Only the libraries whose classes read their own R need one.
    if grep -rqs "${package//.//}/R\\$" "$dir/classes"; then
        packages="$packages:$package"
    fi
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" -A src/main/assets \
    -I "$framework" -J "$target/r" --extra-packages "$packages" -F "$target/app.apk"

# Robolectric's binary resource mode reads the apk named here.
mkdir -p "$target/test-classes/com/android/tools"
echo "android_resource_apk=$PWD/$target/app.apk" > "$target/test-classes/com/android/tools/test_config.properties"
